/*
 * Converts ActivityCreateResponse to and from a structure of four optional, nullable string
 * fields. Serialization hands the field writing to ActivityCreateResponse.write between
 * beginStructure and endStructure. Deserialization reads the fields either in fixed order or by
 * index, and records in a bit mask which fields appeared. It then passes that mask with the four
 * values to the response constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ActivityCreateResponseSerializer : GeneratedSerializer<ActivityCreateResponse> {

    /**
     * The order must match the descriptor's element indices 0 to 3, and every element is a
     * nullable string.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.ActivityCreateResponse", this, 4)
            .apply {
                // All four elements are optional, so input that lacks any of them still decodes;
                // the missing value stays null and its bit in the mask stays clear.
                addElement("id", isOptional = true)
                addElement("status", isOptional = true)
                addElement("activityIdentifier", isOptional = true)
                addElement("activityType", isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: ActivityCreateResponse) {
        val desc = descriptor
        val local = encoder.beginStructure(desc)
        ActivityCreateResponse.write(value, local, desc)
        local.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): ActivityCreateResponse {
        val local = decoder.beginStructure(descriptor)

        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null

        var cursor = 0
        var decodeDone = false

        if (local.decodeSequentially()) {
            local0 = local.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            local1 = local.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            local2 = local.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            local3 = local.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            // Sequential decoding reads all four fields, so every presence bit is set: 1 or 2 or 4
            // or 8 gives 15.
            cursor = 15
        } else {
            while (!decodeDone) {
                when (val index = local.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeDone = true
                    0 -> {
                        // Each index sets its own bit (0 sets 1, 1 sets 2, 2 sets 4, 3 sets 8);
                        // for example, input holding only id and activityType yields a mask of 9.
                        cursor = cursor or 1
                        local0 = local.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    }
                    1 -> {
                        cursor = cursor or 2
                        local1 = local.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    }
                    2 -> {
                        cursor = cursor or 4
                        local2 = local.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    }
                    3 -> {
                        cursor = cursor or 8
                        local3 = local.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        local.endStructure(descriptor)

        // The mask comes first and tells the constructor which of the four values were actually
        // present in the input.
        return ActivityCreateResponse(cursor, local0, local1, local2, local3, null)
    }
}
