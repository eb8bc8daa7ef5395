/*
 * Turns a click on the order overview into one of three actions, chosen by kind. Kind 0 asks the
 * user to confirm cancelling the order. Kind 1 shows the order's collection info in a popup. Any
 * other kind opens the help center with seven order questions and the current order. Kind 0 and
 * the other kinds cast the owner's context to OrderActivity without a check, while kind 1 needs
 * only an Activity.
 */
package app.orderview

import actions.CancelOrderPositiveAction
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import helpcenter.HelpCenterCategory
import helpcenter.HelpCenterQuestions
import app.checkout2.ConfirmPopupBuilder
import app.util.CommonUtils.isNetworkAvailable

class OrderActionClickListener(owner: OrderOverviewView, private val kind: Int) : (View) -> Unit {
    @Suppress("DuplicatedCode")
    private val owner = owner
    override fun invoke(view: View) {
        when(kind) {
            0 -> {
                val activity = owner.context as OrderActivity

                // Without a network the user gets a long toast, and no popup is built.
                if(!isNetworkAvailable(activity)) {
                    Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
                    return
                }
                val confirmPopupBuilder = ConfirmPopupBuilder(activity)
                confirmPopupBuilder.setTitleRes(R.string.cancel_order_popup_title)
                confirmPopupBuilder.setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
                confirmPopupBuilder.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
                // The cancel runs only from the popup's positive action, never from this click
                // itself.
                confirmPopupBuilder.onPositiveClick = CancelOrderPositiveAction(activity, 3)
                confirmPopupBuilder.setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
                confirmPopupBuilder.show()

            }
            1 -> {
                val activity = owner.context as Activity
                val confirmPopup = ConfirmPopupBuilder(activity)
                confirmPopup.setTitleRes(R.string.order_what_is_next_important_title)
                // The !! throws a NullPointerException when the owner holds no order at click
                // time.
                confirmPopup.description = owner.order!!.itemCollectionInfo
                confirmPopup.setPositiveTextRes(R.string.allergens_popup_positive_button)
                confirmPopup.show()

            }
            else -> {
                val activity = owner.context as OrderActivity

                val section = HelpCenterCategory.ORDER
                // The seven questions are taken from the activity's help center repository in a
                // fixed first-to-seventh order, and that order is kept in the list passed on.
                val questions = arrayListOf(
                    activity.helpCenterRepository.firstOrderQuestion(),
                    activity.helpCenterRepository.secondOrderQuestion(),
                    activity.helpCenterRepository.thirdOrderQuestion(),
                    activity.helpCenterRepository.fourthOrderQuestion(),
                    activity.helpCenterRepository.fifthOrderQuestion(),
                    activity.helpCenterRepository.sixthOrderQuestion(),
                    activity.helpCenterRepository.seventhOrderQuestion()
                )
                val order = activity.viewModel.order.value as Order?
                if (order != null) {
                    val helpCenterQuestions = HelpCenterQuestions(R.string.helpdesk_topic_my_order, section, questions, order)
                    val intent = Intent(activity, HelpCenterActivity::class.java)
                    intent.putExtra("helpcenter", helpCenterQuestions)

                    // Unlike the contact form, this is a plain startActivity, so no result comes
                    // back.
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }
        }
    }
}
