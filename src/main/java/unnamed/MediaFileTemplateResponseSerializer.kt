/*
 * Reads and writes MediaFileTemplateResponse as a structure of four required strings in a fixed
 * index order. The descriptor fixes that order, and serialize writes index 0 to 3 in turn.
 * Deserialize accepts either sequential input or indexed elements in any order, and a bit mask
 * records which elements arrived. A missing element makes it fail before the response is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object MediaFileTemplateResponseSerializer : GeneratedSerializer<MediaFileTemplateResponse> {
    /**
     * The serial name and the four element names, none optional; indices 0 to 3 here are the ones
     * the decode and encode calls below use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.MediaFileTemplateResponse", this, 4).apply {
        addElement("name", false)
        addElement("mimetype", false)
        addElement("key", false)
        addElement("url", false)
    }

    /**
     * One String serializer is reused for every element, one array slot per index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer, serializer, serializer)
    }

    override fun deserialize(decoder: Decoder): MediaFileTemplateResponse = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var mimetype: String? = null
        var key: String? = null
        var url: String? = null
        // Bit mask of elements read: 1 name, 2 mimetype, 4 key, 8 url, so 15 means all four.
        var seen = 0
        // When the decoder reports that elements come in declared order, all four are read
        // directly by index without asking for indices.
        if (decodeSequentially()) {
            // sequential decoding protocol
            name = decodeStringElement(descriptor, 0)
            mimetype = decodeStringElement(descriptor, 1)
            key = decodeStringElement(descriptor, 2)
            url = decodeStringElement(descriptor, 3)
            // The sequential path reads every element, so all four bits are set at once.
            seen = 15
        } else {
            while (true) {
                // Elements may arrive in any order. Each known index stores its value and sets its
                // bit, so a repeated index overwrites the earlier value, and any index beyond 3
                // throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        name = decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        mimetype = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        key = decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        url = decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // All four elements are required
        if (seen != 15) throwMissingFieldException(seen, 15, descriptor)
        // The mask check above ensures every variable was assigned before these casts; for
        // example, without url the mask is 7, and the missing field is reported instead.
        MediaFileTemplateResponse(name as String, mimetype as String, key as String, url as String)
    }

    /**
     * Writes the four strings in index order, matching the descriptor.
     */
    override fun serialize(encoder: Encoder, value: MediaFileTemplateResponse): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
        encodeStringElement(descriptor, 1, value.mimetype)
        encodeStringElement(descriptor, 2, value.key)
        encodeStringElement(descriptor, 3, value.url)
    }
}
