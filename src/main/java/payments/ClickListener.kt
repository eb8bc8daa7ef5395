package payments

import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider

/** A payment status handler: the host that receives a payment's next action to carry out. */
interface ClickListener {
    fun onPaymentAction(provider: PaymentProvider, paymentAction: Action?, satispayPayload: SatispayPayload?)
}
