/*
 * Runs one deferred layout adjustment after a view has been measured, because sizes such as the
 * root height read here are zero before layout. The `type` chosen at construction decides what
 * `target` is cast to: DonationActivity for 0, ItemViewActivity for 1, ItemViewBinding for 2,
 * BaseDetailBinding for 3, and an ImageView otherwise, in which case `view` must be a
 * BottomFadingScrollView. Every branch unregisters itself, so the adjustment runs once per
 * registration.
 */
package app.donation

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.customview.BottomFadingScrollView
import app.binding.BaseDetailBinding
import app.binding.ItemViewBinding
import extensions.ViewExtensions
import common.AnimationListener

// Layout listener shared by several screens; `type` selects which adjustment runs once the view is laid out.
class ViewLayoutListener(val type:Int, view: ViewGroup, val target: Any):ViewTreeObserver.OnGlobalLayoutListener{
    val view: View = view

    override fun onGlobalLayout() {
        when(type){
            0-> {
                // The listener is removed before the margins change, because the margin change
                // requests another layout pass that would otherwise run this branch again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as DonationActivity
                ViewExtensions.updateMargins(
                    activity.binding.content.donationCard,
                    bottom = activity.binding.root.height
                )

                // The content starts 1.5 root heights below its final position and slides up over
                // 500 ms. For example, with a 1000 px root it starts 1500 px down.
                val hideAnimation = TranslateAnimation(0f, 0f, (activity.binding.root.height * 1.5).toFloat(), 0f).apply {
                    duration = 500
                    setAnimationListener(
                        AnimationListener(
                            DonationActionHandler(activity,2),
                            DonationActionHandler(activity,3)
                        )
                    )
                }
                // Handler() binds to the calling thread's looper, here the UI thread, so the slide
                // starts half a second after layout.
                Handler().postDelayed({ activity.slideInContent(hideAnimation) }, 500)
            }
            1->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val activity = target as ItemViewActivity
                ItemViewActivity.animateTopBanner(activity, true)
            }
            2->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as ItemViewBinding
                ViewExtensions.updateMargins(
                    binding.itemViewScrollView,
                    bottom = binding.root.height
                )
            }
            3->{
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = target as BaseDetailBinding
                ViewExtensions.updateMargins(
                    binding.itemViewScrollViewMnu,
                    bottom = binding.layout.height
                )
            }
            else->{
                // Hides the image when the content is taller than the scroll view.
                (view as BottomFadingScrollView).apply {
                    val child = getChildAt(0)
                    // Example: with a height of 800, a child of 750 and padding of 30 and 30, the
                    // total is 810, so the image is hidden. With no child, nothing changes.
                    if (child != null && height < child.height + paddingTop + paddingBottom) {
                        (target as ImageView).visibility = View.GONE
                    }
                }
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
