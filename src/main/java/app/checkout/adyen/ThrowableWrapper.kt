/*
 * Wraps a Throwable as a payment event through a contextual serializer.
 */
package app.checkout.adyen

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ThrowableWrapper(
    @Contextual val throwable: Throwable
) : PaymentEvent()
