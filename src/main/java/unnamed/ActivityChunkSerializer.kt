/*
 * Converts ActivityChunk to and from any kotlinx.serialization format through a five-element
 * descriptor. Decoding reads the elements either in fixed order, when the decoder allows
 * sequential reading, or by index in a loop. Each element read sets one bit in a mask, and that
 * mask is passed to the ActivityChunk constructor with the values. Encoding opens a structure,
 * hands the element writing to ActivityChunk.write, then closes it. The descriptor order, the
 * childSerializers order and the indices used in both directions must all agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ActivityChunkSerializer : GeneratedSerializer<ActivityChunk> {
    /**
     * Only fwVersion is marked optional, so a format may leave it out; the other four elements are
     * declared required.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.ActivityChunk",
                this, 5).apply {
            addElement("timestamp", isOptional = false)
            addElement("tz", isOptional = false)
            addElement("code", isOptional = false)
            addElement("fwVersion", isOptional = true)
            addElement("data", isOptional = false)
        }

    /**
     * The serializers sit at indices 0 to 4, in the descriptor's order; fwVersion's serializer is
     * nullable so it can hold an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Long.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, BufferContainerSerializer)

    override fun deserialize(decoder: Decoder): ActivityChunk {
        // Bit mask of the elements that were read
        var seen = 0
        // An element that never arrives keeps this default (0 or null), and its bit stays clear in
        // the mask given to the constructor.
        var timestamp: Long = 0
        var tz: String? = null
        var code: String? = null
        var fwVersion: String? = null
        var data: BufferContainer? = null

        val desc = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // When the decoder reads sequentially, all five elements come in index order, so the mask
        // is set to 31 (binary 11111, bits 0 to 4).
        if (compositeDecoder.decodeSequentially()) {
            timestamp = compositeDecoder.decodeLongElement(desc, 0)
            tz = compositeDecoder.decodeStringElement(desc, 1)
            code = compositeDecoder.decodeStringElement(desc, 2)
            fwVersion = compositeDecoder.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            data = compositeDecoder.decodeSerializableElement(desc, 4, BufferContainerSerializer, null)
            seen = 31
        }
        else {
            var read = true
            while (read) {
                // The loop ends when decodeElementIndex returns -1; any index outside 0 to 4
                // raises UnknownFieldException.
                val i = compositeDecoder.decodeElementIndex(desc)
                when (i) {
                    -1 -> read = false
                    0 -> {
                        timestamp = compositeDecoder.decodeLongElement(desc, 0)
                        // Each branch ORs in 1 shl index. For example, reading only timestamp and
                        // data gives 1 or 0x10 = 17.
                        seen = seen or 1
                    }
                    1 -> {
                        tz = compositeDecoder.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        code = compositeDecoder.decodeStringElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // If an index repeats, it is decoded again and the variable is
                        // overwritten; the current value is passed as the previous one.
                        fwVersion = compositeDecoder.decodeNullableSerializableElement(desc, 3, String.serializer(), fwVersion)
                        seen = seen or 8
                    }
                    4 -> {
                        data = compositeDecoder.decodeSerializableElement(desc, 4, BufferContainerSerializer, data)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // endStructure is called only after every element has been read, and before the object is
        // built.
        compositeDecoder.endStructure(desc)
        // The mask goes first, then the five values in descriptor order, then null.
        return ActivityChunk(seen, timestamp, tz, code, fwVersion, data, null)
    }

    override fun serialize(encoder: Encoder, value: ActivityChunk) {
        val desc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // The beginStructure and endStructure calls on either side of write pair up on the same
        // descriptor.
        ActivityChunk.write(self = value, output = output, serialDesc = desc)
        output.endStructure(desc)
    }
}
