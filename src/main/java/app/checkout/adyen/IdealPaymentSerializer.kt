/*
 * Serializes IdealPayment as a structure with one required element, "method", whose serializer
 * comes from IdealPayment.serializers[0]. Decoding walks element indices until DECODE_DONE and
 * records each element read in a bit mask. It then rejects the input if bit 0 is unset. Encoding
 * writes that single element between beginStructure and endStructure. The file-level suppression
 * allows calls into kotlinx.serialization internal APIs such as GeneratedSerializer and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.adyen

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object IdealPaymentSerializer : GeneratedSerializer<IdealPayment> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Ideal", this, 1).apply {
            addElement("method", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IdealPayment.serializers[0])

    override fun deserialize(decoder: Decoder): IdealPayment {
        val dec = decoder.beginStructure(descriptor)
        val serializers = IdealPayment.serializers
        dec.decodeSequentially()
        var input_method : PaymentMethod? = null
        // Bit 0x1 is set once "method" is decoded.
        var seen0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // A repeated "method" key decodes again with the earlier value passed in, so
                    // the last occurrence wins.
                    input_method = dec.decodeSerializableElement(descriptor, i, serializers[0], input_method) as PaymentMethod?
                    seen0 = seen0 or 0x1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // "method" is required
        if ((seen0 and 0x1) != 0x1) {
            // Reached when "method" never appeared, for example with seen0 = 0 against the mask
            // 0x1; this throws MissingFieldException naming that element.
            throwMissingFieldException(seen0, 0x1, descriptor)
        }
        // The bit check proves the key was read, but a decoded null would still fail this cast.
        return IdealPayment(
            method = input_method as PaymentMethod
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: IdealPayment) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The unchecked cast is needed because the companion array is typed KSerializer<*>.
        output.encodeSerializableElement(descriptor, 0, IdealPayment.serializers[0] as KSerializer<PaymentMethod>, value.method)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
