/*
 * Wraps the donation screen's callbacks in one Function1, so each handler instance can be passed
 * wherever a lambda is expected. The kind fixed at construction decides, inside invoke, which type
 * the argument is cast to and which routine runs. An argument of the wrong type for that kind
 * throws ClassCastException.
 */
package app.donation

import android.view.View
import android.view.animation.Animation
import com.app.tgtg.activities.donations.DonationActivity
import app.main.ViewMargins
import checkoutsheet.EmptyInitializer
import helpers.ItemViewHelper
import extensions.ViewExtensions

// Kinds 0 and 1 handle clicks, 2 and 3 animation callbacks; any other kind applies ViewMargins to the header and button.
class DonationActionHandler (private val activity:DonationActivity, private val kind:Int): Function1<Any?, Unit> {
    /**
     * Kind 0 goes back. Every other kind that reaches here opens the checkout sheet with whatever
     * donation the view model holds at click time.
     */
    fun handleClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val checkoutSheet = EmptyInitializer.newInstance(
                    activity.viewModel().donation,
                    "donation",
                    "adyencheckout://com.app.tgtg.donation"
                )
                checkoutSheet.show(activity.supportFragmentManager, "CHECKOUT")
            }
        }
    }

    /**
     * Kind 2 reveals the overlay, and any other kind reveals the close button. Which animation
     * callback triggers each one depends on how AnimationListener is given the two handlers.
     */
    fun handleAnimation(animation: Animation) {
        when(kind){
             2-> {
                 activity.binding.overlay.visibility = View.VISIBLE

             }
            else->{
                 activity.binding.ivClose.visibility=View.VISIBLE

             }
        }
    }
    override fun invoke(p1: Any?) {
        when(kind){
            0->handleClick(p1 as View)
            1-> handleClick(p1 as View)
            2-> handleAnimation(p1 as Animation)
            3-> handleAnimation(p1 as Animation)
            else->{
               val margins = p1 as ViewMargins
                ViewExtensions.updateMargins(activity.binding.ibBackContainer, top = margins.top)
                ViewExtensions.updateMargins(activity.binding.titleEnd, top = margins.top)
                 ItemViewHelper.applyBottomInset(activity.binding.btnPositive, margins.bottom)
            }
        }
    }
}
