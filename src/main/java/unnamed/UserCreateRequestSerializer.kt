/*
 * Encodes and decodes UserCreateRequest as a structure of four elements. Serialization hands
 * element writing to the class's write function, called between beginStructure and endStructure.
 * Deserialization reads all four elements in order when the decoder allows sequential decoding.
 * Otherwise it loops over element indices and records each element it sees as a bit in a mask. The
 * mask then enforces the three required fields and chooses the constructor, so that a missing
 * attributes element keeps its default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object UserCreateRequestSerializer : GeneratedSerializer<UserCreateRequest> {
  /**
   * The order of addElement calls fixes indices 0 to 3, which encode and decode both rely on. Only
   * attributes is marked optional.
   */
  private val UserCreateRequestDescriptor = PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.UserCreateRequest", this, 4).apply {
    addElement("userId", false)
    addElement("attributes", true)
    addElement("timestamp", false)
    addElement("tz", false)
  }

  override val descriptor: SerialDescriptor
    get() = UserCreateRequestDescriptor

  override fun serialize(encoder: Encoder, value: UserCreateRequest) {
    val composite = encoder.beginStructure(UserCreateRequestDescriptor)
    UserCreateRequest.write(value, composite, UserCreateRequestDescriptor)
    composite.endStructure(UserCreateRequestDescriptor)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): UserCreateRequest {
    val composite = decoder.beginStructure(UserCreateRequestDescriptor)
    // Only index 1 uses the class's own child serializer; the other three elements are plain
    // strings.
    val childSerializers = UserCreateRequest.childSerializers()
    val userId: String?
    val attributes: Map<String, String>?
    val timestamp: String?
    val tz: String?
    val seenMask: Int
    if (composite.decodeSequentially()) {
      userId = composite.decodeStringElement(UserCreateRequestDescriptor, 0)
      attributes = composite.decodeSerializableElement(UserCreateRequestDescriptor, 1, childSerializers[1].value as DeserializationStrategy<Map<String, String>>)
      timestamp = composite.decodeStringElement(UserCreateRequestDescriptor, 2)
      tz = composite.decodeStringElement(UserCreateRequestDescriptor, 3)
      // Sequential mode reads every element, so all four bits are set: 1+2+4+8 = 15.
      seenMask = 15
    } else {
      var rest = true
      var seen = 0
      var decodedUserId: String? = null
      var decodedAttributes: Map<String, String>? = null
      var decodedTimestamp: String? = null
      var decodedTz: String? = null
      while (rest) {
        // Elements may arrive in any order. Each index sets its own bit: userId 1, attributes 2,
        // timestamp 4, tz 8.
        when (val idx = composite.decodeElementIndex(UserCreateRequestDescriptor)) {
          CompositeDecoder.DECODE_DONE -> rest = false
          0 -> {
            decodedUserId = composite.decodeStringElement(UserCreateRequestDescriptor, 0)
            seen = seen or 1
          }
          1 -> {
            decodedAttributes = composite.decodeSerializableElement(UserCreateRequestDescriptor, 1, childSerializers[1].value as DeserializationStrategy<Map<String, String>>, decodedAttributes)
            seen = seen or 2
          }
          2 -> {
            decodedTimestamp = composite.decodeStringElement(UserCreateRequestDescriptor, 2)
            seen = seen or 4
          }
          3 -> {
            decodedTz = composite.decodeStringElement(UserCreateRequestDescriptor, 3)
            seen = seen or 8
          }
          else -> {
            // Any index outside 0 to 3 aborts decoding rather than being skipped.
            throw UnknownFieldException(idx)
          }
        }
      }
      userId = decodedUserId
      attributes = decodedAttributes
      timestamp = decodedTimestamp
      tz = decodedTz
      seenMask = seen
    }
    composite.endStructure(UserCreateRequestDescriptor)
    // userId, timestamp and tz are required; a missing attributes element keeps the class default
    if ((seenMask and 13) != 13) throwMissingFieldException(seenMask, 13, UserCreateRequestDescriptor)
    // Example: a payload with userId, timestamp and tz but no attributes gives a mask of 1+4+8 =
    // 13. That passes the check, and the named-argument call lets attributes take its default.
    return if ((seenMask and 2) == 0) {
      UserCreateRequest(userId = userId!!, timestamp = timestamp!!, tz = tz!!)
    } else {
      // The non-null assertions hold here: the check above guarantees the three required fields,
      // and bit 2 is set only after attributes was decoded.
      UserCreateRequest(userId!!, attributes!!, timestamp!!, tz!!)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val childSerializers = UserCreateRequest.childSerializers()
    // The array order must match the descriptor's element indices.
    return arrayOf(String.serializer(), childSerializers[1].value, String.serializer(), String.serializer())
  }
}
