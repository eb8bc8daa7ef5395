/*
 * Supplies a serializer for the TimeOut singleton. Each call builds a new ObjectSerializer that
 * encodes an empty structure and always decodes to the same TimeOut instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.adyen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

val TimeOutDescriptorProvider: () -> KSerializer<TimeOut> = {
    ObjectSerializer("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut", TimeOut, emptyArray())
}
