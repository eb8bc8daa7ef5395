/*
 * A card for a RecyclerView of order views that reminds the user about collecting the order. It
 * checks once, at construction, whether the app may post notifications and fills the card to
 * match. When notifications are enabled the card only informs. When they are disabled it shows a
 * button that opens the system settings. bind only stores the order and does not refresh the card,
 * so a change in notification permission shows only in a newly built view.
 */
package app.orderview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.activity.inject.InjectedActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import databinding.OrderCollectionReminderBinding
import extensions.ViewExtensions

class OrderCollectionReminderView @JvmOverloads constructor(
        context: InjectedActivity
) : OrderBaseView(context) {

    private val binding : OrderCollectionReminderBinding

    init {
        // Read before inflating and passed to setupView; nothing else in the class reads it again.
        val isPushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val v = LayoutInflater.from(context).inflate(R.layout.order_collection_reminder_card, this, false)
        addView(v)
        binding = OrderCollectionReminderBinding.bind(v)
        // The card takes the full list width and the height of its content.
        layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setupView(isPushEnabled)
    }

    override fun bind(order: Order) {
        this.order = order
    }

    fun setupView(pushEnabled: Boolean) {
        binding.run {
            // Both branches set the image, title, description and button visibility, so a second
            // call with the other value swaps the visible content. A click handler set by an
            // earlier disabled call stays on the hidden button.
            if (pushEnabled) {
                image.setImageResource(R.drawable.gfx_notification_icon)
                title.setText(R.string.order_card_push_enabled_title)
                description.setText(R.string.order_card_push_enabled_description)
                btnPositive.isVisible = false
            } else {
                image.setImageResource(R.drawable.gfx_bell_icon)
                title.setText(R.string.order_card_push_disabled_title)
                description.setText(R.string.order_card_push_disabled_description)
                btnPositive.isVisible = true
                ViewExtensions.setOnClick(btnPositive) {
                    // The this@ qualifier is needed because inside binding.run, this is the
                    // binding.
                    PushNotificationsHelper.requestPushPermissionInSystemSettings(this@OrderCollectionReminderView.context)
                }
            }
        }
    }
}
