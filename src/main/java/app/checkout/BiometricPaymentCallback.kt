/*
 * Handles the result of the biometric prompt shown during checkout. A cancel through the negative
 * button hands control back to the payment view model, and any other error only hides the progress
 * indicator. On success it reads the order id from the fragment's item state and loads the key
 * pair stored under the card identifier. It parses the payment method type from the stored Adyen
 * JSON and passes these, with paymentTime and the item's tracking type, to a
 * BiometricPaymentCoroutine launched in the view model's scope.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import org.json.JSONObject
import androidx.biometric.BiometricPrompt
import coroutines.CoroutineLauncher
import app.payment.BiometricPaymentCoroutine
import viewmodels.FragmentViewModelHelper

class BiometricPaymentCallback(
    private val fragment: CheckoutFragment,
    private val methods: PaymentMethods,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // 13: the user left the biometric prompt through its negative button
        if (errorCode == 13) {
            fragment.paymentViewModel().onBiometricsCancelled(methods)
        } else {
            fragment.toggleProgress(false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.clearErrors()
        // Without an order id there is nothing to pay for, so the loading state is dismissed and
        // no coroutine is launched.
        val orderId = fragment.itemState().orderId() ?: run {
            fragment.dismissLoading()
            return
        }

        val viewModel = fragment.paymentViewModel()
        val method = methods
        val quantity = fragment.paymentTime
        val itemType = fragment.itemState().item()?.itemTypeForTrackingValue()

        // The method must carry a card identifier, because it is the key-store alias for both the
        // private key and its certificate; a null value throws here.
        val cardIdentifier = method.cardIdentifier!!
        val keyStore = viewModel.keyStoreProvider.keyStore

        // A key pair is built only when both halves exist. A missing key, a missing certificate or
        // an unrecoverable key gives null, and the coroutine then receives a null key pair.
        val keyPair = try {
            val privateKey = keyStore.getKey(cardIdentifier, null) as PrivateKey?
            val publicKey = keyStore.getCertificate(cardIdentifier)?.publicKey

            if (privateKey != null && publicKey != null) {
                KeyPair(publicKey, privateKey)
            } else {
                null
            }
        } catch (e: UnrecoverableKeyException) {
            null
        }

        val serializer = PaymentMethod.SERIALIZER
        val adyenPayload = method.adyenPayload!!
        // The type is taken by deserializing the Adyen payload into a PaymentMethod. Malformed
        // JSON throws JSONException, and a missing type fails the non-null assertion.
        val type = serializer.deserialize(JSONObject(adyenPayload)).type!!

        CoroutineLauncher.launch(
            FragmentViewModelHelper.scopeOf(viewModel),
            null,
            null,
            BiometricPaymentCoroutine(
                viewModel,
                method,
                keyPair,
                type,
                orderId,
                quantity,
                itemType,
                null
            ),
            3
        )
    }
}
