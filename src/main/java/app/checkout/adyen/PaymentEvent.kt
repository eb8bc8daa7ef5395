package app.checkout.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.AwaitAction
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** What the payment view model asks the payment screen to do next (PaymentProviderAndOperations). */
abstract class PaymentEvent

@Serializable(with = MBWaySerializer::class)
class MBWayPayment(val method: PaymentMethod) : PaymentEvent() {
    companion object {
        val serializers: Array<KSerializer<*>> = arrayOf(ContextualSerializer(PaymentMethod::class, null, emptyArray()))
    }
}

@Serializable(with = ThreeDSSerializer::class)
class ThreeDSPayload(val obj: ThreeDSecureObject) : PaymentEvent()

/** Serialized through TimeOutDescriptorProvider. */
object TimeOut : PaymentEvent()

/** Starts the Venmo app switch through Braintree. */
object BraintreeStartEvent : PaymentEvent()

class BcmcPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent()

/** Shows the Adyen card form; [saveCard] adds the save-card choice and the optional postal code. */
class CardPaymentEvent(val paymentMethod: PaymentMethod, val saveCard: Boolean) : PaymentEvent()

class BlikPaymentEvent(val paymentMethod: PaymentMethod) : PaymentEvent()

class GooglePayAvailableEvent(val paymentMethod: PaymentMethod) : PaymentEvent()

/** A saved card that the user may confirm with biometrics. */
class GooglePayEvent(val paymentMethods: PaymentMethods) : PaymentEvent()

/** Pays the order straight away with a method that needs no form. */
class PaymentTypeEvent(val paymentMethods: PaymentMethods) : PaymentEvent()

/** Shows a saved card, asking for its security code (and postal code when [showZipcode]). */
class StoredCardEvent(val storedPaymentMethod: StoredPaymentMethod, val showZipcode: Boolean) : PaymentEvent()

/** Shows the saved card of the selected payment method. */
object StoredPaymentEvent : PaymentEvent()

/** The provider asked for a redirect, a QR code or an app to confirm the payment. */
class RedirectEvent(val action: Action) : PaymentEvent()
class QrCodeEvent(val qrCodeAction: QrCodeAction) : PaymentEvent()
class AwaitEvent(val awaitAction: AwaitAction) : PaymentEvent()

/** Pays with a recurring (voucher or charity) method, or opens the voucher "fake door". */
class RecurringEvent(val paymentMethods: PaymentMethods) : PaymentEvent()
class CharityEvent(val paymentMethods: PaymentMethods) : PaymentEvent()
object FakeDoorEvent : PaymentEvent()
object VoucherEvent : PaymentEvent()

object SatispayRedirectEvent : PaymentEvent()
class SatispayResultEvent(val satispayPayload: SatispayPayload) : PaymentEvent()

class OrderIdEvent(val orderId: String) : PaymentEvent()
object ItemPurchasedEvent : PaymentEvent()

class AbortEvent(val abortState: AbortState) : PaymentEvent()

class ErrorEvent(val error: Throwable?) : PaymentEvent()

/** Backend messages shown as they are. */
class ErrorMessageEvent(val message: String) : PaymentEvent()
class SuccessMessageEvent(val message: String) : PaymentEvent()
class NoticeMessageEvent(val message: String) : PaymentEvent()
class WarningMessageEvent(val message: String) : PaymentEvent()
class InfoMessageEvent(val message: String) : PaymentEvent()
