package app.checkout.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What the payment view model asks the payment screen to do next (PaymentProviderAndOperations). */
abstract class PaymentEvent

/** Adyen MB WAY with its payment method. */
@Serializable(with = MBWaySerializer::class)
class MBWayPayment(val method: PaymentMethod) : PaymentEvent() {
    companion object {
        val serializers: Array<KSerializer<*>> = arrayOf(ContextualSerializer(PaymentMethod::class, null, emptyArray()))
    }
}

/** A 3-D Secure challenge to hand to the 3DS2 component. */
@Serializable(with = ThreeDSSerializer::class)
class ThreeDSPayload(val obj: ThreeDSecureObject) : PaymentEvent()

/** The payment took too long; serialized through TimeOutDescriptorProvider. */
object TimeOut : PaymentEvent()
