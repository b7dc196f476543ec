/*
 * Serializes and deserializes AuthenticationRequest as a structure of two required string
 * elements, apikey and secret. Serializing hands element writing to AuthenticationRequest.write
 * between beginStructure and endStructure. Deserializing reads the elements either in fixed order
 * or by index, records which ones it saw in a bit mask, and passes the values and mask to the
 * request's serialization constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AuthenticationRequestSerializer : GeneratedSerializer<AuthenticationRequest> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 2 must match indices 0 and 1 used in deserialize, and both elements
        // are marked as not optional.
        val serialDesc = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.AuthenticationRequest", this, 2)
        serialDesc.addElement("apikey", false)
        serialDesc.addElement("secret", false)
        descriptor = serialDesc
    }

    override fun serialize(encoder: Encoder, value: AuthenticationRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        AuthenticationRequest.write(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * The order must follow the element indices: apikey first, then secret.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): AuthenticationRequest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var apikey: String? = null
        var secret: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        // Sequential decoding reads both elements in order without index lookups, so both bits are
        // set and the mask is 3, binary 11.
        if (composite.decodeSequentially()) {
            apikey = composite.decodeStringElement(descriptor, 0)
            secret = composite.decodeStringElement(descriptor, 1)
            seen = 3
        } else {
            var index: Int

            // Index-based decoding accepts the elements in any order; input holding only secret
            // leaves seen at 2, so the mask shows apikey as absent.
            loop@ while (true) {
                index = composite.decodeElementIndex(descriptor)

                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        apikey = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        secret = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // The serialization constructor checks the mask for missing fields
        return AuthenticationRequest(
            seen,
            apikey,
            secret,
            null,
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
