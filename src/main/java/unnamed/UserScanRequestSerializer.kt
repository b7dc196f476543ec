/*
 * Converts UserScanRequest to and from kotlinx.serialization formats through a five-element
 * descriptor. deserialize reads elements either in fixed order or by index and records each one
 * seen as a bit in a mask. It then passes the mask and values to a UserScanRequest constructor.
 * serialize leaves the element writing to UserScanRequest.writeSelf. Elements 0 to 3 are strings,
 * and element 4 uses the serializer held at that index of UserScanRequest.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserScanRequestSerializer : GeneratedSerializer<UserScanRequest> {
	/**
	 * The order of elements fixes indices 0 to 4 for both directions. The true flag marks status
	 * and attributes as optional in the input.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.dalbevio.sdk.api.zcloud.UserScanRequest", this, 5).apply {

			addElement("code", false)

			addElement("status", true)

			addElement("timestamp", false)

			addElement("tz", false)

			addElement("attributes", true)

		}



	/**
	 * The order must match the descriptor; only index 4 comes from the class's own table.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val childSerializers = UserScanRequest.childSerializers
		return arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer(),
			String.serializer(),
			childSerializers[4].value
		)

	}



	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): UserScanRequest {

		val descriptor = descriptor

		val composite = decoder.beginStructure(descriptor)

		val childSerializers = UserScanRequest.childSerializers

		var arg0_0: String? = null

		var bitField0: Int

		var arg1_0: String? = null

		var arg2_0: String? = null

		var arg3_0: String? = null

		var arg4_0: Map<String, String>? = null

		// When the format promises elements in order, all five are read without the index loop.
		if (composite.decodeSequentially()) { // sequential decoding protocol

			arg0_0 = composite.decodeStringElement(

				descriptor,

				0

			)

			arg1_0 = composite.decodeStringElement(

				descriptor,

				1

			)

			arg2_0 = composite.decodeStringElement(

				descriptor,

				2

			)

			arg3_0 = composite.decodeStringElement(

				descriptor,

				3

			)

			arg4_0 = composite.decodeSerializableElement(

				descriptor,

				4,

				childSerializers[4].value as DeserializationStrategy<Map<String, String>?>,

				null

			)

			// 0x1f sets bits 0 to 4, marking all five elements present.
			bitField0 = 0x1f

		} else {

			// Each element read sets bit 1 shl its index. For example, reading only code and
			// timestamp gives 0x1 or 0x4, which is 0x5.
			bitField0 = 0

			loop@ while (true) {

				when (val index = composite.decodeElementIndex(descriptor)) {

					0 -> {

						arg0_0 = composite.decodeStringElement(

							descriptor,

							0

						)

						bitField0 = bitField0 or 0x1

					}



					1 -> {

						arg1_0 = composite.decodeStringElement(

							descriptor,

							1

						)

						bitField0 = bitField0 or 0x2

					}



					2 -> {

						arg2_0 = composite.decodeStringElement(

							descriptor,

							2

						)

						bitField0 = bitField0 or 0x4

					}



					3 -> {

						arg3_0 = composite.decodeStringElement(

							descriptor,

							3

						)

						bitField0 = bitField0 or 0x8

					}



					4 -> {

						// Any earlier value of this element is handed to the decoder as the
						// previous value.
						arg4_0 = composite.decodeSerializableElement(

							descriptor,

							4,

							childSerializers[4].value as DeserializationStrategy<Map<String, String>?>,

							arg4_0

						)

						bitField0 = bitField0 or 0x10

					}

					// DECODE_DONE ends the loop, and an index outside 0 to 4 raises
					// UnknownFieldException.
					CompositeDecoder.DECODE_DONE -> break@loop

					else -> throw UnknownFieldException(index)

				}

			}

		}

		composite.endStructure(descriptor)

		// the constructor checks the seen-fields mask and fills in defaults
		return UserScanRequest(

			bitField0,

			arg0_0,

			arg1_0,

			arg2_0,

			arg3_0,

			arg4_0,

			null

		)

	}



	/**
	 * Writes all fields inside one structure; their values and order come from writeSelf.
	 */
	override fun serialize(encoder: Encoder, value: UserScanRequest) {

		val descriptor = descriptor

		val composite = encoder.beginStructure(descriptor)

		UserScanRequest.writeSelf(

			value,

			composite,

			descriptor

		)

		composite.endStructure(descriptor)

	}

}
