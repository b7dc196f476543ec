/*
 * Reads and writes UserCreateResponse with kotlinx.serialization through a descriptor of seven
 * optional elements. On decode, each element goes into a local and its presence is recorded in a
 * bitmask; the mask and the values then go to the UserCreateResponse constructor. Encoding is
 * handed to the companion's writeSelf. Element order must agree across the descriptor,
 * childSerializers and the decode indices. Index 1 is the attributes map, whose serializer comes
 * from UserCreateResponse.getChildSerializers(); all other elements are nullable strings.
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
import kotlinx.serialization.json.JsonElement

/**
 * Internal serializer implementation
 */
internal object UserCreateResponseSerializer : GeneratedSerializer<UserCreateResponse> {
    /**
     * The element count of 7 given here must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.UserCreateResponse", this, 7).apply {
            // The true flag marks each element optional, so input may leave out any of them.
            addElement("userId", true)
            addElement("attributes", true)
            addElement("id", true)
            addElement("createdAt", true)
            addElement("updatedAt", true)
            addElement("organizationId", true)
            addElement("appId", true)
        }

    /**
     * Serializers are listed by element index; index 1 takes the attributes serializer from the
     * class's child serializer table, made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            UserCreateResponse.getChildSerializers()[1].value.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )

    override fun deserialize(decoder: Decoder): UserCreateResponse {
        val descriptor = descriptor
        // The composite decoder shadows the parameter; every element read and the closing
        // endStructure go through it.
        val decoder = decoder.beginStructure(descriptor)
        // Bit i is set once element i is decoded, and the constructor receives this mask alongside
        // the values.
        var fields = 0

        val injectedSerializers = UserCreateResponse.getChildSerializers()

        // Phase 1: Declare fields for accumulation
        var field0: String? = null
        var field1: Map<String, JsonElement>? = null
        var field2: String? = null
        var field3: String? = null
        var field4: String? = null
        var field5: String? = null
        var field6: String? = null

        // Formats that decode sequentially deliver elements in descriptor order, so all seven are
        // read in a row. The mask is then set to 127 (binary 1111111), marking every element as
        // present.
        if (decoder.decodeSequentially()) {
            // Phase 2: Fast path
            field0 = decoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            field1 =
                decoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    injectedSerializers[1].value,
                    null,
                ) as Map<String, JsonElement>?
            field2 = decoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            field3 = decoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
            field4 = decoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
            field5 = decoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            field6 = decoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            fields = 127
        } else {
            // Phase 3: Mutation loop
            while (true) {
                // Otherwise indices arrive in any order until DECODE_DONE, and each one sets its
                // bit. For example, input holding only userId and appId gives 1 + 64 = 65.
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        // For a string, a repeated key's later value replaces the earlier one.
                        field0 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                field0,
                            )
                        fields = fields or (1 shl 0)
                    }
                    1 -> {
                        field1 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                injectedSerializers[1].value,
                                field1,
                            ) as Map<String, JsonElement>?
                        fields = fields or (1 shl 1)
                    }
                    2 -> {
                        field2 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                field2,
                            )
                        fields = fields or (1 shl 2)
                    }
                    3 -> {
                        field3 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                String.serializer(),
                                field3,
                            )
                        fields = fields or (1 shl 3)
                    }
                    4 -> {
                        field4 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                field4,
                            )
                        fields = fields or (1 shl 4)
                    }
                    5 -> {
                        field5 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                String.serializer(),
                                field5,
                            )
                        fields = fields or (1 shl 5)
                    }
                    6 -> {
                        field6 =
                            decoder.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                String.serializer(),
                                field6,
                            )
                        fields = fields or (1 shl 6)
                    }
                    // DECODE_DONE ends the loop; an index outside 0 to 6 throws
                    // UnknownFieldException carrying that index.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both decoding paths reach this call, which closes the structure after all element reads
        // and before the object is built.
        decoder.endStructure(descriptor)
        // Phase 4: Construction
        return UserCreateResponse(
            fields,
            field0,
            field1,
            field2,
            field3,
            field4,
            field5,
            field6,
            null,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: UserCreateResponse,
    ) {
        val descriptor = descriptor
        // writeSelf emits the fields between beginStructure and endStructure and receives the same
        // descriptor, so element indices match the decode side.
        val output = encoder.beginStructure(descriptor)
        UserCreateResponse.Companion.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
