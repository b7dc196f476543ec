/*
 * Converts BufferContainer to and from kotlinx.serialization formats as a structure of two string
 * elements, "type" and "data". Decoding records which elements arrived in a bit mask and passes it
 * to BufferContainer's constructor. Encoding wraps BufferContainer.write in a begin/end structure
 * pair.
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

object BufferContainerSerializer : GeneratedSerializer<BufferContainer> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.BufferContainer", this, 2).apply {
            // The true flag makes "type" optional, so input may omit it, while "data" is required.
            addElement("type", true)
            addElement("data", false)
          }

  /**
   * These are listed in element index order, and both elements use the string serializer.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(StringSerializer, StringSerializer)

  override fun deserialize(decoder: Decoder): BufferContainer {
    var local0: String? = null
    var local1: String? = null
    var seen0 = 0

    val decoder1 = decoder.beginStructure(descriptor)
    // In sequential mode both elements arrive in index order, so both are read directly and both
    // mask bits are set.
    if (decoder1.decodeSequentially()) {
      local0 = decoder1.decodeStringElement(descriptor, 0)
      local1 = decoder1.decodeStringElement(descriptor, 1)
      seen0 = 0x00000003
    } else {
      var cont = true
      while (cont) {
        when (val index = decoder1.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> cont = false
          0 -> {
            local0 = decoder1.decodeStringElement(descriptor, 0)
            // Bit 0 marks "type" and bit 1 marks "data", so input holding only "data" ends with
            // seen0 = 2.
            seen0 = seen0 or 0x00000001
          }
          1 -> {
            local1 = decoder1.decodeStringElement(descriptor, 1)
            seen0 = seen0 or 0x00000002
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    decoder1.endStructure(descriptor)

    // The seen mask lets the constructor apply defaults and report missing fields.
    return BufferContainer(seen0, local0, local1, null)
  }

  override fun serialize(encoder: Encoder, value: BufferContainer) {
    val encoder1 = encoder.beginStructure(descriptor)
    BufferContainer.write(value, encoder1, descriptor)
    encoder1.endStructure(descriptor)
  }
}
