package app.payment

import android.util.Base64
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CoroutineScope
import java.security.KeyPair
import java.security.Signature
import kotlin.coroutines.Continuation

/**
 * Pays [orderId] with the saved card [method] after the biometric prompt: the order id is signed
 * with the card's key ([keyPair], null when the key store has none) and sent as the payload.
 * [type] is the card's Adyen payment method type.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BiometricPaymentCoroutine(
    viewModel: PaymentViewModel,
    method: PaymentMethods,
    keyPair: KeyPair?,
    type: String,
    orderId: String,
    paymentTime: Long,
    itemType: String?,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    val signature = keyPair?.let { pair ->
        Signature.getInstance("SHA256withECDSA").run {
            initSign(pair.private)
            update(orderId.toByteArray())
            Base64.encodeToString(sign(), Base64.NO_WRAP)
        }
    }
    viewModel.authorizeWithPaymentMethod(
        AuthorizationPayload(
            additionalAuthorizationPayload = signature,
            partnerApiVersion = "biometricAuthorizationPayload",
            savePaymentMethod = method.cardIdentifier,
        ),
        method,
        orderId,
        paymentTime,
        itemType,
    )
}
