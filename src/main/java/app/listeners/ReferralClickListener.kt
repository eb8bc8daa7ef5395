package app.listeners

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.profileedit.PaymentStateMapping
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

/**
 * A popup button's action; [kind] 12: too many code attempts, back to the email; 18: the post-purchase
 * email prompt goes on to the email opt-in; 27: the edit-address delete confirmation removes and saves.
 */
class ReferralClickListener(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (target as Activity).finish()
            // The opt-in screen's push popup.
            13 -> (target as Activity).startActivity(
                android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, (target as Activity).packageName)
            )
            18 -> (target as EmailPromptFragment).openEmailExplanation()
            27 -> {
                val viewModel = ViewModelProvider(target as ComponentActivity)[EditDataViewModel::class.java]
                val previousAddresses = viewModel.getUserAddresses()
                viewModel.userRepository.getUser().userAddresses =
                    previousAddresses?.filter { it.userAddressType != viewModel.getAddressType() }
                viewModel.updateUser(PaymentStateMapping(viewModel, previousAddresses, 0))
            }
            else -> throw IllegalArgumentException("No popup action of kind $kind")
        }
    }
}
