/*
 * Serializes DfuKeyResponse with kotlinx.serialization as a structure of four required strings,
 * mac, serial, encKey and backendPubKey, at element indices 0 to 3. The descriptor,
 * childSerializers, serialize and deserialize all share that index order, so changing one needs
 * the same change in the others. Decoding accepts fields in any order and fails when any of the
 * four is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DfuKeyResponseSerializer : GeneratedSerializer<DfuKeyResponse> {

    /**
     * The element names are the keys that formats such as JSON read and write, so renaming one
     * breaks data written under the old name.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.dalbevio.sdk.api.zcloud.DfuKeyResponse") {
            element<String>("mac")
            element<String>("serial")
            element<String>("encKey")
            element<String>("backendPubKey")
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializer = String.serializer()
        return arrayOf(serializer, serializer, serializer, serializer)
    }

    override fun serialize(encoder: Encoder, value: DfuKeyResponse) {

        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.mac)
        composite.encodeStringElement(descriptor, 1, value.serial)
        composite.encodeStringElement(descriptor, 2, value.encKey)
        composite.encodeStringElement(descriptor, 3, value.backendPubKey)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DfuKeyResponse {

        val composite = decoder.beginStructure(descriptor)

        var mac: String? = null
        var serial: String? = null
        var encKey: String? = null
        var backendPubKey: String? = null
        // Bit mask of the elements read so far
        var seen: Int

        // Formats that promise ordered, complete input read all four elements by index and mark
        // every bit at once.
        if (composite.decodeSequentially()) {
            mac = composite.decodeStringElement(descriptor, 0)
            serial = composite.decodeStringElement(descriptor, 1)
            encKey = composite.decodeStringElement(descriptor, 2)
            backendPubKey = composite.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            seen = 0
            var reading = true
            while (reading) {
                // If the decoder reports a field twice, the later value overwrites the earlier; an
                // index outside 0 to 3 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        mac = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        serial = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        encKey = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        backendPubKey = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // Each element sets one bit (mac 1, serial 2, encKey 4, backendPubKey 8). Example: reading
        // only mac and encKey gives 5, and 5 and 15 is 5, not 15, so the exception reports serial
        // and backendPubKey as missing.
        if (seen and 15 != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }

        // Past the mask check each field was assigned, so the non-null assertions hold.
        val out = DfuKeyResponse(mac!!, serial!!, encKey!!, backendPubKey!!)

        return out
    }
}
