package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The configuration ConfigSerializerHolder hands the serializer of; no caller shows a field of it. */
class Config

/** Writes a [Config] as an empty structure and reads one back from it. */
object ConfigSerializer : KSerializer<Config> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.Config")

    override fun serialize(encoder: Encoder, value: Config) = encoder.encodeStructure(descriptor) {}

    override fun deserialize(decoder: Decoder): Config = decoder.decodeStructure(descriptor) {
        val index = decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Config has no element $index")
        Config()
    }
}
