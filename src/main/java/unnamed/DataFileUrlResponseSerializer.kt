/*
 * Converts DataFileUrlResponse to and from a kotlinx.serialization structure with two elements, a
 * Boolean uploaded and a nullable String putUrl. Decoding reads the elements either in declared
 * order or by index, records in a bit mask which ones appeared, and passes that mask to the
 * DataFileUrlResponse constructor. Encoding hands the work to DataFileUrlResponse.writeSelf
 * between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DataFileUrlResponseSerializer : GeneratedSerializer<DataFileUrlResponse> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.DataFileUrlResponse", this, 2).apply {
            // The true flag registers both elements as optional, so input that omits either one
            // still decodes, keeping the defaults set in deserialize.
            addElement("uploaded", true)
            addElement("putUrl", true)
        }

    /**
     * Order must match the descriptor indices: 0 is the Boolean, 1 is the nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): DataFileUrlResponse {
        decoder.beginStructure(descriptor).run {
            var uploaded = false
            var putUrl: String? = null
            // Bit mask of the elements that were present in the input
            var seen = 0
            // In sequential mode the decoder supplies every element in order, so both are read
            // directly and the mask is set to 3 (bits 0 and 1).
            if (decodeSequentially()) {
                uploaded = decodeBooleanElement(descriptor, 0)
                putUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                seen = 3
            } else {
                var done = false
                while (!done) {
                    // Indices can arrive in any order: uploaded sets bit 0 (1) and putUrl sets bit
                    // 1 (2), so input holding only putUrl ends with seen = 2; an index other than
                    // 0 or 1 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true
                        0 -> {
                            uploaded = decodeBooleanElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The value decoded so far is passed as the previous value for this
                            // element.
                            putUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer(), putUrl)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
            return DataFileUrlResponse(seen, uploaded, putUrl, null)
        }
    }

    override fun serialize(encoder: Encoder, value: DataFileUrlResponse) {
        encoder.beginStructure(descriptor).run {
            DataFileUrlResponse.writeSelf(value, this, descriptor)
            endStructure(descriptor)
        }
    }
}
