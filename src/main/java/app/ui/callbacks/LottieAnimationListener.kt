/*
 * Applies a loaded Lottie composition to the animation view of one of nine hosts, selected by
 * type, each with its own playback settings. obj is cast to the host that type expects, so the
 * pair must match or the cast throws. Every branch except type 3 asserts the composition is
 * non-null, so a null result throws NullPointerException. Types 3 and 4 only set the composition.
 * Type 0 plays twice, type 2 and the loading view loop forever, and the rest play once.
 */
package app.ui.callbacks

import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.customview.TGTGLoadingView

import app.binding.EmailPromptBinding
import app.binding.LoyaltyCardViewBinding
import app.binding.OptInTemplateBinding
import app.binding.SupermarketBinding

class LottieAnimationListener(val type: Int, val obj: Any) : LottieListener<LottieComposition?> {
    override fun onResult(result: LottieComposition?) {
        when (type) {
            0 -> {
                val activity = obj as EmailCodeAccessActivity
                activity.binding!!.animationView.run {
                    setComposition(result!!)
                    // A repeat count of 1 means one repeat, so the animation plays twice in total.
                    repeatCount = 1
                    playAnimation()
                }
            }
            1 -> {
                val activity = obj as OptInActivity
                activity.binding!!.animationView.run {
                    setComposition(result!!)
                    playAnimation()
                }
            }
            2 -> {
                val binding = obj as OptInTemplateBinding
                binding.animationView.run {
                    // The repeat count is set before the composition; either order loops this view
                    // indefinitely.
                    repeatCount = LottieDrawable.INFINITE
                    setComposition(result!!)
                    playAnimation()
                }
            }
            3 -> {
                val fragment = obj as NotificationExplanationFragment
                // This is the only branch that tolerates a null result, leaving the view
                // untouched.
                if (result != null) {
                    fragment.binding!!.animationView.setComposition(result)
                }
            }
            4 -> {
                val fragment = obj as PurchaseSuccessFragment
                // The composition is set here without starting playback.
                fragment.purchaseSuccessBinding!!.animationView.setComposition(result!!)
            }
            5 -> {
                val binding = obj as EmailPromptBinding
                binding.animation.run {
                    setComposition(result!!)
                    playAnimation()
                }
            }
            6 -> {
                val binding = obj as LoyaltyCardViewBinding
                (binding.animationView as LottieAnimationView).run {
                    setComposition(result!!)
                    playAnimation()
                }
            }
            7 -> {
                val binding = obj as SupermarketBinding
                binding.animationView.run {
                    // The view becomes visible only when the composition arrives, then starts
                    // playing.
                    visibility = (View.VISIBLE)
                    setComposition(result!!)
                    playAnimation()
                }
            }
            else -> {
                val binding = obj as TGTGLoadingView
                binding.run {
                    setComposition(result!!)
                    // RESTART with INFINITE loops from the first frame each time.
                    repeatMode = LottieDrawable.RESTART
                    repeatCount = LottieDrawable.INFINITE
                    background = ResourcesCompat.getDrawable(context.resources, R.drawable.loading_bg, null)
                    // resumeAnimation continues from the current progress instead of restarting as
                    // playAnimation would.
                    resumeAnimation()
                }
            }
        }
    }
}
