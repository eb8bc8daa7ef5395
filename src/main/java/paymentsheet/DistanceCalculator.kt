/*
 * Creates a CheckoutFragment whose arguments bundle carries an unfinished payment's order,
 * payment, provider, chosen method, payload and item, together with a resume flag that is always
 * true.
 */
package paymentsheet

import android.os.Bundle
import app.checkout.CheckoutFragment
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods

/** Builds the payment sheet that resumes a payment left unfinished. */
object DistanceCalculator {
    @JvmStatic
    fun newInstance(
        orderId: String?,
        paymentId: String?,
        provider: PaymentProvider?,
        paymentMethod: PaymentMethods?,
        payload: String?,
        itemId: String?,
    ): CheckoutFragment = CheckoutFragment().apply {
        arguments = Bundle().apply {
            putString("orderId", orderId)
            putString("paymentId", paymentId)
            // The provider is stored by its enum name; a null provider stores null under the key.
            putString("provider", provider?.name)
            putParcelable("selectedPaymentMethod", paymentMethod)
            putString("payload", payload)
            putString("itemId", itemId)
            putBoolean("resume", true)
        }
    }
}
