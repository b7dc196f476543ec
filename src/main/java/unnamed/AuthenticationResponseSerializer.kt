/*
 * Converts AuthenticationResponse to and from its serialized form, which has one element,
 * accessToken. deserialize reads that element either in one sequential pass or by asking the
 * decoder for element indices. It records whether the element was present in a bit mask and passes
 * the mask and the value to the AuthenticationResponse constructor. serialize opens a structure,
 * lets AuthenticationResponse.write fill it, and closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Generated serializer for {@link AuthenticationResponse} instances.
 * Property #0 {@link AuthenticationResponse#accessToken}: {@link kotlin.String} is optional and nullable.
 */
public object AuthenticationResponseSerializer :
    		GeneratedSerializer<AuthenticationResponse> {
  /**
   * The element is added with true as its optional flag, so input without accessToken still
   * decodes.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.AuthenticationResponse", this, 1).apply { addElement("accessToken", true) }
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable)
  public override fun deserialize(decoder: Decoder): AuthenticationResponse {
    // Bit 0 is set once accessToken has been read; if the input omits it, the mask stays 0 and the
    // constructor gets null with that 0.
    var bitMask0 = 0
    val decoded0: String? = null
    val input = decoder
    val desc = descriptor
    var local0 = decoded0
    val composite = input.beginStructure(desc)
    // The decoder answers true when it delivers elements in declaration order, so the single
    // element is read without asking for an index.
    if (composite.decodeSequentially()) {
      local0 = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, local0)
      bitMask0 = bitMask0 or (1 shl 0)
    } else {
loop@while (true) {
    val index = composite.decodeElementIndex(desc)
    // Index 0 is the only known element, DECODE_DONE ends the loop, and any other index throws
    // UnknownFieldException.
    when (index) {
    CompositeDecoder.DECODE_DONE -> break@loop
    0 -> {
      local0 = composite.decodeNullableSerializableElement(desc, 0, StringSerializer, local0)
      bitMask0 = bitMask0 or (1 shl 0)
    }
    else -> throw UnknownFieldException(index)
    }
}
    }
    composite.endStructure(desc)
    return AuthenticationResponse(bitMask0, local0, null)
    }
  public override fun serialize(encoder: Encoder, `value`: AuthenticationResponse) {
    val output = encoder
    val desc = descriptor
    val composite = output.beginStructure(desc)
    AuthenticationResponse.write(value, composite, desc)
    composite.endStructure(desc)
    }
}
