package app.checkout

import android.view.View
import androidx.lifecycle.Observer
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.PaymentComponentState
import extensions.setOnClick

/** The card form's state: the pay button is enabled while it is valid and pays with the latest state. */
class CardStateObserver(
    private val fragment: CheckoutFragment,
    component: CardComponent,
    private val saveCard: Boolean,
    private val kind: Int,
) : Observer<CardComponentState> {
    override fun onChanged(value: CardComponentState) {
        val binding = fragment.binding ?: return
        binding.btnPay.isEnabled = value.isValid
        binding.btnPay.setOnClick(PayClickAction(fragment, value))
        if (saveCard) fragment.paymentViewModel.storePaymentMethod = binding.checkbox.isChecked
    }
}

/** Pay-button clicks of the card, BLIK, iDEAL and MB WAY forms: each pays with its form's state. */
class PayClickAction(private val fragment: CheckoutFragment, private val state: PaymentComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.paymentViewModel.storePaymentMethod = fragment.binding?.checkbox?.isChecked == true
        fragment.payWithState(state)
    }
}

class BlikPayClickAction(private val fragment: CheckoutFragment, private val state: PaymentComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) = fragment.payWithState(state)
}

class IdealPayClickAction(private val fragment: CheckoutFragment, private val state: PaymentComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) = fragment.payWithState(state)
}

class MbwayPayClickAction(private val fragment: CheckoutFragment, private val state: PaymentComponentState<*>) : (View) -> Unit {
    override fun invoke(view: View) = fragment.payWithState(state)
}

/** The timeout popup's OK (kind 2): the payment step ends. */
class DismissAction(private val fragment: CheckoutFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = ConfirmDismissRunnable(fragment, kind).run()
}

/** The enable-biometrics popup's buttons (0 yes, 1 no): either way the paid order goes on. */
class BiometricDialogAction(private val kind: Int, private val fragment: CheckoutFragment, private val orderId: String) : () -> Unit {
    override fun invoke() = fragment.handleOrderId(orderId)
}
