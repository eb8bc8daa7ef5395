package app.checkout

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.function.Consumer

class PriceLine(val label: String, val value: String, val isTotal: Boolean)

/**
 * The checkout sheet's click actions by [id]: 0 back, 1 reserve a charity item, 2 continue a delivery,
 * 3 Google Pay, 4 choose another method, 5 back to checkout, 6 buy, 7 a terms link, 8 pick a listed
 * method, 9 delete a saved method.
 */
class ClickAction(private val fragment: EmbeddedCheckoutFragment, private val id: Int) :
    () -> Unit,
    (Any?) -> Unit,
    (PaymentMethods, Int) -> Unit {

    override fun invoke() {
        val f = fragment
        when (id) {
            0 -> if (f.curStep == 2) f.goToStep(1) else f.dismiss()
            1 -> {
                f.setBuyEnabled(false)
                f.showLoadingOverlay()
                f.viewModel.startOrder(f.viewModel.paymentMethods != null)
            }
            2, 6 -> EmbeddedCheckoutFragment.startReservation(f)
            3 -> {
                f.viewModel.availablePaymentMethods()
                    ?.firstOrNull { it.paymentType == PaymentType.GOOGLEPAY }
                    ?.let { f.viewModel.paymentMethods = it }
                EmbeddedCheckoutFragment.startReservation(f)
            }
            4 -> f.handlePaymentClick(false, true)
            5 -> f.goToStep(1)
            7 -> {}
        }
    }

    override fun invoke(p: Any?) = invoke()

    override fun invoke(method: PaymentMethods, position: Int) {
        val f = fragment
        if (id == 9) {
            f.viewModel.deleteSavedPaymentMethod(method, position)
        } else {
            f.viewModel.paymentMethods = method
            f.lastActionTime = System.currentTimeMillis()
            EmbeddedCheckoutFragment.startReservation(f)
        }
    }
}

/** View clicks of the sheet: 0 accepts the allergens notice, 1 to 3 pick a donation, 4 and 5 change the quantity. */
class ClickListener(private val fragment: EmbeddedCheckoutFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = fragment
        when (id) {
            0 -> f.goToStep(1)
            1, 2, 3 -> f.setDonationSelection(id)
            4 -> f.updateQuantity(f.viewModel.quantity - 1)
            5 -> f.updateQuantity(f.viewModel.quantity + 1)
        }
    }
}

/** Posted when the sheet is reopened: 0 aborts the pending order, 1 no payment app is installed, 2 the user left the payment. */
class DelayedRunnable(private val fragment: EmbeddedCheckoutFragment, private val id: Int) : Runnable {
    override fun run() {
        val f = fragment
        if (!f.isAdded) return
        when (id) {
            0 -> {
                f.showLoadingOverlay()
                f.viewModel.abortOrder()
            }
            1 -> EmbeddedCheckoutFragment.showErrorPopup(f, R.string.payment_error_no_provider_installed)
            else -> {
                f.loadingOverlay?.hide()
                f.setBuyEnabled(true)
                f.setPaymentOtherEnabled(true)
                EmbeddedCheckoutFragment.showErrorPopup(f, R.string.payment_error_user_aborted)
            }
        }
    }
}

/** Ends a step change: hides the old step and fades the new one in. */
class StepAnimationEnd(
    private val oldView: View,
    private val newView: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val step: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        oldView.visibility = View.GONE
        oldView.alpha = 1f
        newView.alpha = 0f
        newView.visibility = View.VISIBLE
        newView.animate().setDuration(200).alpha(1f).start()
        fragment.curStep = step
        fragment.viewModel.onStepChanged(step)
    }
}

/**
 * Shows the sheet's bottom sheet expanded once the dialog is shown. For the checkout (kind 0) the
 * behavior is kept so steps can resize the sheet.
 */
class DialogShowListener(private val fragment: BaseBottomSheetFragment, private val kind: Int) :
    android.content.DialogInterface.OnShowListener {
    override fun onShow(dialog: android.content.DialogInterface?) {
        val sheet = (dialog as? android.app.Dialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (kind == 0) (fragment as EmbeddedCheckoutFragment).bottomSheet = behavior
    }
}

/** Shows the Google Pay button (true) or the plain buy button with [label] (false). */
class DrawableSetter(private val fragment: EmbeddedCheckoutFragment, private val kind: Int, private val label: String) :
    Consumer<Boolean> {
    override fun accept(googlePay: Boolean) {
        val binding = fragment.binding ?: return
        if (googlePay && binding.btnGooglePayBlack != null) {
            binding.btnGooglePayBlack.view.visibility = View.VISIBLE
            binding.btnBuy.visibility = View.GONE
        } else {
            binding.btnGooglePayBlack?.view?.visibility = View.GONE
            fragment.setBuyButtonText(label)
        }
    }
}

/** Reports whether Google Pay can be used on this device; the method is then offered. */
class GooglePayAvailabilityCallback(
    private val fragment: androidx.fragment.app.Fragment,
    private val option: PaymentMethods?,
    private val buyOption: Consumer<in Boolean>,
    private val kind: Int,
) : ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod, config: GooglePayConfiguration?) {
        if (!fragment.isAdded) return
        if (isAvailable && option != null) fragment.activityViewModels<com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel>().value.paymentMethods = option
        buyOption.accept(isAvailable)
    }
}
