/*
 * Payment event carrying a single string, serialized under the key "payload".
 */
package app.checkout.adyen

import kotlinx.serialization.Serializable

@Serializable
class StringPayload(
    val payload: String
) : PaymentEvent()
