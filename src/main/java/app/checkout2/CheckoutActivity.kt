package app.checkout2

import androidx.fragment.app.FragmentActivity
import app.checkout.CheckoutFragment
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider

/** A screen that runs the payment of an order, such as the item or donation screen. */
interface CheckoutActivity {
    /**
     * Restarts the payment through [provider]; the payment step shown over the screen handles it.
     */
    fun performPayment(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        ((this as FragmentActivity).supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? CheckoutFragment)
            ?.handlePaymentAction(provider, action, payload)
    }
}
