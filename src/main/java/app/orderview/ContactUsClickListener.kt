/*
 * Handles a click on an order rating view in one of two ways, chosen by kind. Kind 0 opens the
 * contact form for a bad order experience, filled in with the current order. Any other kind passes
 * the click back to the owner's onRatingClick. For kind 0 the owner's context is cast to
 * OrderActivity without a check.
 */
package app.orderview

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import app.help.ContactUsRole
import app.help.FilterData
import app.help.HelpCategory

internal class ContactUsClickListener(private val kind: Int, owner: OrderRatingView) : (View) -> Unit {
    @Suppress("DuplicatedCode")
    private val owner = owner
    override fun invoke(view: View) {
        when(kind) {
            0 -> {
                val activity = owner.context as OrderActivity

                val order = activity.viewModel.order.value as Order?
                if (order != null) {
                    val entryData = FilterData(
                        ContactUsRole.CONSUMER,
                        HelpCategory.BAD_ORDER_EXPERIENCE,
                        true,
                        null,
                        order,
                        true,
                        "order",
                    )
                    val intent = Intent(activity, ContactUsActivity::class.java)
                    intent.putExtra("entryData", entryData)
                    // The result comes back to the activity's onActivityResult under request code
                    // 1000.
                    activity.startActivityForResult(intent, 1000)
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
            }
            else -> {
                owner.onRatingClick(view)
            }
        }
    }
}
