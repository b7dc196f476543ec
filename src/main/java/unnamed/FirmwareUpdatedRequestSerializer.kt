/*
 * Converts FirmwareUpdatedRequest to and from kotlinx.serialization formats as a structure of five
 * string elements: code, arch, version, timestamp and tz. Decoding reads each element into a local
 * variable and records in a bit mask which ones arrived. It then passes the mask and the values to
 * the class's mask-taking constructor. Encoding delegates field writing to the class's
 * write$Self$sdk method, called between beginStructure and endStructure. The descriptor fixes
 * element indices 0 to 4, and childSerializers and both directions rely on that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FirmwareUpdatedRequestSerializer : GeneratedSerializer<FirmwareUpdatedRequest> {
    /**
     * The order of addElement calls defines each element's index, and the false flag marks every
     * element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.dalbevio.sdk.api.zcloud.FirmwareUpdatedRequest",
            this,
            5
        ).apply {
            addElement("code", false)
            addElement("arch", false)
            addElement("version", false)
            addElement("timestamp", false)
            addElement("tz", false)
        }

    /**
     * Returns one serializer per element, in descriptor index order, and all five are plain string
     * serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): FirmwareUpdatedRequest {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var code: String? = null
        var arch: String? = null
        var version: String? = null
        var timestamp: String? = null
        var tz: String? = null
        var bitMask = 0
        // A decoder returns true here only when it guarantees that every element comes in index
        // order. In that case all five are read directly and the mask is set to 0x1F, binary
        // 11111, with one bit per element.
        if (composite.decodeSequentially()) {
            code = composite.decodeStringElement(descriptor, 0)
            arch = composite.decodeStringElement(descriptor, 1)
            version = composite.decodeStringElement(descriptor, 2)
            timestamp = composite.decodeStringElement(descriptor, 3)
            tz = composite.decodeStringElement(descriptor, 4)
            bitMask = 0x1F
        } else {
            // Otherwise elements may come in any order or be absent, so the loop asks for the next
            // index until it gets -1.
            var keepReading = true
            while (keepReading) {
                // Any index outside 0 to 4 and other than -1 raises UnknownFieldException. For
                // example, if only code and tz arrive, the mask ends as 0x01 or 0x10 = 0x11 and
                // the other three fields stay null.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        code = composite.decodeStringElement(descriptor, 0)
                        // Index n sets bit 1 shl n, so index 2 (version) sets 4 and index 4 (tz)
                        // sets 0x10.
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        arch = composite.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }

                    2 -> {
                        version = composite.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        timestamp = composite.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        tz = composite.decodeStringElement(descriptor, 4)
                        bitMask = bitMask or 0x10
                    }

                    -1 -> keepReading = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure only after the last element has been read, so the decoder can
        // finish consuming it.
        composite.endStructure(descriptor)
        // The bit mask tells the constructor which fields were present
        return FirmwareUpdatedRequest(bitMask, code, arch, version, timestamp, tz, null)
    }

    override fun serialize(encoder: Encoder, value: FirmwareUpdatedRequest) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        FirmwareUpdatedRequest.`write$Self$sdk`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
