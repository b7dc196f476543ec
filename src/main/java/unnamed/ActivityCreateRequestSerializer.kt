/*
 * Converts ActivityCreateRequest to and from any kotlinx.serialization format as a structure of
 * seven elements. The descriptor built in init fixes the element names and indices 0 to 6.
 * childSerializers, deserialize and serialize all depend on that order. Decoding fills local
 * variables and records which elements arrived in a bit mask, then passes the mask and the values
 * to the class constructor. Encoding hands off to the class's own writer between beginStructure
 * and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.DeserializationStrategy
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

object ActivityCreateRequestSerializer : GeneratedSerializer<ActivityCreateRequest> {
    override val descriptor: SerialDescriptor

    init {
        // The 7 is the element count. Each addElement call takes the next index, so activityId is
        // 0 and tz is 6.
        val serialDesc = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.ActivityCreateRequest", this, 7)
        serialDesc.addElement("activityId", false)
        // The true flag marks activityType as optional, the only element declared that way.
        serialDesc.addElement("activityType", true)
        serialDesc.addElement("chunks", false)
        serialDesc.addElement("code", false)
        serialDesc.addElement("end", false)
        serialDesc.addElement("start", false)
        serialDesc.addElement("tz", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 2, the chunk list, takes its serializer from the class's lazily held table.
        // Every other slot is StringSerializer, in descriptor order.
        val childSerializers = ActivityCreateRequest.getChildSerializers()
        return arrayOf(
            StringSerializer,
            StringSerializer,
            childSerializers[2].value,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun deserialize(decoder: Decoder): ActivityCreateRequest {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val childSerializers = ActivityCreateRequest.getChildSerializers()
        // Each value stays null unless its element is read.
        var activityId: String? = null
        var activityType: String? = null
        var chunks: List<ActivityChunk>? = null
        var code: String? = null
        var end: String? = null
        var start: String? = null
        var tz: String? = null
        // Bit mask of the elements that were read.
        var seen: Int
        // In sequential mode all seven elements are read in index order without index lookups, so
        // the mask is set to 127, binary 1111111, meaning every element is present.
        if (compositeDecoder.decodeSequentially()) {
            activityId = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            activityType = compositeDecoder.decodeStringElement(serialDescriptor, 1)
            chunks = compositeDecoder.decodeSerializableElement(
                serialDescriptor, 2,
                childSerializers[2].value as DeserializationStrategy<List<ActivityChunk>>, null
            )
            code = compositeDecoder.decodeStringElement(serialDescriptor, 3)
            end = compositeDecoder.decodeStringElement(serialDescriptor, 4)
            start = compositeDecoder.decodeStringElement(serialDescriptor, 5)
            tz = compositeDecoder.decodeStringElement(serialDescriptor, 6)
            seen = 127
        } else {
            // Otherwise elements may come in any order or be missing, and each one read ORs its
            // bit, 1 shl index, into the mask. For input holding only activityId and chunks, the
            // mask ends as 1 or 4 = 5.
            seen = 0
            var decoding = true
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. An index outside 0 to 6
                // throws UnknownFieldException.
                when (val idx = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        activityId = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        activityType = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The chunks read so far are passed as the previous value, so a repeated
                        // key is decoded with the earlier list in hand. The sequential path passes
                        // null instead.
                        chunks = compositeDecoder.decodeSerializableElement(
                            serialDescriptor, idx,
                            childSerializers[2].value as DeserializationStrategy<List<ActivityChunk>>, chunks
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        code = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        end = compositeDecoder.decodeStringElement(serialDescriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        start = compositeDecoder.decodeStringElement(serialDescriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        tz = compositeDecoder.decodeStringElement(serialDescriptor, 6)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // The mask comes first, then the seven values in descriptor order, then a final null
        // argument.
        return ActivityCreateRequest(seen, activityId, activityType, chunks, code, end, start, tz, null)
    }

    public override fun serialize(encoder: Encoder, value: ActivityCreateRequest) {
        val serialDescriptor: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        // The descriptor is passed along so the writer uses the same element indices that init
        // declared.
        ActivityCreateRequest.`write$Self$sdk`(value, compositeEncoder, serialDescriptor)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
