/*
 * kotlinx.serialization serializer for MediaFileTemplateRequest, a structure with one string
 * element, name. Deserialization either reads that element directly when the decoder supports
 * sequential decoding, or loops over element indices until DECODE_DONE. It records a presence bit
 * and hands the result to the class constructor. Serialization opens the structure, delegates to
 * MediaFileTemplateRequest.writeSelf and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MediaFileTemplateRequestSerializer : GeneratedSerializer<MediaFileTemplateRequest> {
    /**
     * Declares a single element at index 0; the false marks name as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.MediaFileTemplateRequest", this, 1)
        .apply { addElement("name", false) }

    /**
     * One entry per element, in index order: index 0 is a String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): MediaFileTemplateRequest {
        val decoder = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input.
        var seen = 0
        var string: String? = null
        if (decoder.decodeSequentially()) {
            string = decoder.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var reading = true
            while (reading) {
                // If name appears twice, the later value wins and seen stays 1.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        string = decoder.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // If name never appeared, string is null and seen is 0. Both are passed on unchanged, and
        // this method itself raises no missing-field error.
        return MediaFileTemplateRequest(seen, string, null)
    }

    override fun serialize(encoder: Encoder, value: MediaFileTemplateRequest) {
        val encoder = encoder.beginStructure(descriptor)
        MediaFileTemplateRequest.writeSelf(value, encoder, descriptor)
        encoder.endStructure(descriptor)
    }
}
