/*
 * Chains the email prompt's entrance animations. When the title animation ends, kind 0 fades in
 * the remaining views and starts the input animation. When that animation ends, kind 1 schedules
 * two delayed runnables. Each instance removes the listener it was given from the finished
 * animator, so it fires only once.
 */
package postpurchase.email

import android.animation.Animator
import android.os.Handler
import app.activity.BindingRunnable
import app.adapter.ActivityRunnable
import common.AnimationListener
import app.binding.EmailPromptBinding
import app.util.ValueConsumer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment

// End of the title animation (kind 0) or of the input animation (kind 1) on the email prompt.
class EmailPromptAnimationListener private constructor(private val kind: Int,
                                                       private val binding: EmailPromptBinding,
                                                       private val animListener: AnimationListener,
                                                       private val fragment: EmailPromptFragment) : ValueConsumer {

    /**
     * The two public constructors differ only in argument order, and that order selects kind 0 or
     * kind 1.
     */
    constructor(binding: EmailPromptBinding,
                animListener: AnimationListener,
                fragment: EmailPromptFragment) : this(0, binding, animListener, fragment)

    constructor(animListener: AnimationListener,
                binding: EmailPromptBinding,
                fragment: EmailPromptFragment) : this(1, binding, animListener, fragment)

    override fun accept(type: Any) {
        // The value must be an Animator; anything else throws here.
        type as Animator
        when (kind) {
            0 -> {
                binding.subtitle.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()
                binding.submitButton.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()
                binding.footer.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()

                binding.animation.setMaxProgress(0.5f)
                val listener = AnimationListener()

                binding.emailInput.animate().alpha(1f).setDuration(200L).setStartDelay(200L).start()
                // The new listener's endAction is set before the listener is attached, and the
                // kind-1 instance receives that same listener so it can detach it later.
                binding.emailInput.animate().scaleX(1f).setDuration(400L).setListener(listener.also {
                    it.endAction = EmailPromptAnimationListener(it, binding, fragment)
                }).start()

                type.removeListener(animListener)
            }
            else -> {
                val handler = Handler()
                handler.postDelayed(ActivityRunnable(binding, 22, fragment), 500L)
                // This runnable is posted second but is due sooner, so it runs before the 500 ms
                // one.
                handler.postDelayed(BindingRunnable(28, binding), 200L)
                type.removeListener(animListener)
            }
        }
    }
}
