@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.adyen

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes ThreeDSPayload as a structure with one required element, "obj", encoded by
 * ThreeDSecureObject's own serializer. Unlike the Adyen method serializers, no contextual lookup
 * or cast is involved. Decoding reads indices until DECODE_DONE and throws on any index other than
 * 0. It marks bit 0x1 in a seen mask and, after endStructure, fails if that bit is unset. Encoding
 * writes the object at index 0.
 */
object ThreeDSSerializer : GeneratedSerializer<ThreeDSPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.ThreeDS", this, 1).apply {
            addElement("obj", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ThreeDSecureObject.serializer())

    override fun deserialize(decoder: Decoder): ThreeDSPayload {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        var input_obj : ThreeDSecureObject? = null
        var seen0 = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The previous value is passed back in, so a duplicated "obj" key leaves the
                    // later one.
                    input_obj = dec.decodeSerializableElement(descriptor, i, ThreeDSecureObject.serializer(), input_obj)
                    seen0 = seen0 or 0x1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // "obj" is required
        if ((seen0 and 0x1) != 0x1) {
            // Raises MissingFieldException naming "obj" when the mask is still 0, for example for
            // an empty structure.
            throwMissingFieldException(seen0, 0x1, descriptor)
        }
        // The preceding check guarantees the key was read, so this cast only fails if the element
        // decoded to null.
        return ThreeDSPayload(
            obj = input_obj as ThreeDSecureObject
        )
    }

    override fun serialize(encoder: Encoder, value: ThreeDSPayload) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ThreeDSecureObject.serializer(), value.obj)
        output.endStructure(descriptor)
    }

    /**
     * ThreeDSPayload has no type parameters, so there are no parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
