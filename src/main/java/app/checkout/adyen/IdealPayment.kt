/*
 * Carries an Adyen PaymentMethod as a payment event; IdealPaymentSerializer writes it under the
 * key "method" and takes the PaymentMethod serializer from the companion array.
 */
package app.checkout.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = IdealPaymentSerializer::class)
class IdealPayment(
    @SerialName("method") @Contextual val method: PaymentMethod
) : PaymentEvent() {
    companion object {
        /**
         * Contextual with no fallback, so the serializers module in use must register a
         * PaymentMethod serializer or encoding fails.
         */
        val serializers: Array<KSerializer<*>> = arrayOf(ContextualSerializer(PaymentMethod::class, null, emptyArray()))
    }
}
