/*
 * Converts UserAttributesUpdateRequest to and from any kotlinx.serialization format as seven
 * elements: four ints and three strings. The descriptor, filled in at init, fixes each element's
 * name and index, and childSerializers must follow that same order. Decoding either reads every
 * element in order or loops over the indexes the format reports. In both cases it records which
 * elements arrived in a bit mask that goes to the constructor. Encoding is left to the class's
 * write function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "DEPRECATION_ERROR")
@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

object UserAttributesUpdateRequestSerializer : GeneratedSerializer<UserAttributesUpdateRequest> {
    /**
     * Formats see this serial name, and the element count of 7 must match the number of addElement
     * calls below.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.UserAttributesUpdateRequest", this, 7)

    init {
        // Call order fixes the indexes 0 to 6, and false marks each element as not optional.
        descriptor.addElement("age", false)
        descriptor.addElement("gender", false)
        descriptor.addElement("height", false)
        descriptor.addElement("weight", false)
        descriptor.addElement("shoeSize", false)
        descriptor.addElement("locale", false)
        descriptor.addElement("tz", false)
    }

    /**
     * Order must match the element indexes: age, gender, height, weight, shoeSize, locale, tz.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): UserAttributesUpdateRequest {
        // These defaults remain if an element never arrives: zero for ints and null for strings.
        var age = 0
        var gender: String? = null
        var height = 0
        var weight = 0
        var shoeSize = 0
        var locale: String? = null
        var tz: String? = null
        // bit mask of the elements that were decoded
        var seen = 0

        val desc = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(desc)
        // The format answers true only when it will supply every element in index order, so no
        // index loop is needed.
        if (beginStructure.decodeSequentially()) {
            age = beginStructure.decodeIntElement(desc, 0)
            gender = beginStructure.decodeStringElement(desc, 1)
            height = beginStructure.decodeIntElement(desc, 2)
            weight = beginStructure.decodeIntElement(desc, 3)
            shoeSize = beginStructure.decodeIntElement(desc, 4)
            locale = beginStructure.decodeStringElement(desc, 5)
            tz = beginStructure.decodeStringElement(desc, 6)
            // 127 is 0x7F, with all seven low bits set, marking every element as seen.
            seen = 127
        } else {
            var decoding = true
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                when (decodeElementIndex) {
                    -1 -> decoding = false
                    0 -> {
                        age = beginStructure.decodeIntElement(desc, 0)
                        // Each branch sets its index's bit; for example, reading only age and tz
                        // gives 1 or 0x40 = 65.
                        seen = seen or 1
                    }
                    1 -> {
                        gender = beginStructure.decodeStringElement(desc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        height = beginStructure.decodeIntElement(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        weight = beginStructure.decodeIntElement(desc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        shoeSize = beginStructure.decodeIntElement(desc, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        locale = beginStructure.decodeStringElement(desc, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        tz = beginStructure.decodeStringElement(desc, 6)
                        seen = seen or 0x40
                    }
                    else -> {
                        // An index above 6 maps to no field, so decoding fails here.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
        }
        beginStructure.endStructure(desc)
        // The mask is passed along with the values, and the null marker only selects this
        // constructor overload.
        return UserAttributesUpdateRequest(seen, age, gender, height, weight, shoeSize, locale, tz, null as SerializationConstructorMarker?)
    }

    override fun serialize(encoder: Encoder, value: UserAttributesUpdateRequest) {
        val desc = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(desc)
        // The class's write function writes the fields, and this method only wraps that call in
        // begin and endStructure.
        UserAttributesUpdateRequest.write(value, beginStructure, desc)
        beginStructure.endStructure(desc)
    }
}
