/*
 * Converts CheckUpdateRequest to and from a structure of three required string elements: code,
 * fwVersion and fwArch, at indices 0, 1 and 2. deserialize reads them in order when the decoder
 * allows sequential decoding. Otherwise it loops over whatever indices the input supplies and
 * records each read element in a bit mask, which it hands to the CheckUpdateRequest constructor
 * along with the values. serialize wraps CheckUpdateRequest.writeSelf between beginStructure and
 * endStructure. The descriptor, childSerializers and both decode paths must keep the same element
 * order, because every index is fixed to one field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object CheckUpdateRequestSerializer : GeneratedSerializer<CheckUpdateRequest> {
    /**
     * Declares exactly three elements; the false passed to each addElement marks that element as
     * not optional.
     */
    private val pluginDescriptor = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.CheckUpdateRequest", this, 3).apply {
        addElement("code", false)
        addElement("fwVersion", false)
        addElement("fwArch", false)
    }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    /**
     * Each entry is the serializer for the element at the same index, so all three are plain
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): CheckUpdateRequest {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        // Bit mask of the elements that were read
        var seen = 0
        var code: String? = null
        var fwVersion: String? = null
        var fwArch: String? = null

        if (composite.decodeSequentially()) {
            code = composite.decodeStringElement(descriptor, 0)
            fwVersion = composite.decodeStringElement(descriptor, 1)
            fwArch = composite.decodeStringElement(descriptor, 2)
            // 7 is 1 or 2 or 4, meaning all three elements were read.
            seen = 7
        } else {
            while (true) {
                // Returns the index of the next element present in the input, or DECODE_DONE. An
                // element missing from the input keeps its bit clear and its value null; for
                // example, input with only code and fwArch ends with seen = 1 or 4 = 5.
                index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        code = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        fwVersion = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        fwArch = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The constructor gets the mask together with the possibly null values, so it can tell
        // which of the three were actually present.
        return CheckUpdateRequest(seen, code, fwVersion, fwArch, null)
    }

    override fun serialize(encoder: Encoder, value: CheckUpdateRequest) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // writeSelf writes the elements into the open composite, which must then be closed with
        // endStructure.
        CheckUpdateRequest.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
