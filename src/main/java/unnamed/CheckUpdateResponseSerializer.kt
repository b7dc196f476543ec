/*
 * Encodes and decodes CheckUpdateResponse with kotlinx.serialization through a six-element
 * descriptor built once in init. deserialize reads the elements either in one fixed pass or by
 * index, tracking which ones it read in a bit mask that it hands to the CheckUpdateResponse
 * constructor, while serialize leaves the field writes to CheckUpdateResponse.writeSelf.
 * childSerializers lists the element serializers in the same index order as the descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CheckUpdateResponseSerializer : GeneratedSerializer<CheckUpdateResponse> {
	override val descriptor: SerialDescriptor


	/**
	 * Order must match descriptor indices 0 to 5; only updatable, index 0, is non-nullable.
	 */
	override fun childSerializers(): Array<KSerializer<out Any?>> {
		return arrayOf(
			Boolean.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			String.serializer().nullable,
			Boolean.serializer().nullable
		)
	}

	override fun deserialize(decoder: Decoder): CheckUpdateResponse {
		val decoder = decoder.beginStructure(descriptor)
		var updatable: Boolean
		var url: String?
		var type: String?
		var arch: String?
		var version: String?
		var unsupported: Boolean?
		// Bit mask of the elements that were present
		var seen: Int
		// A sequential decoder supplies every element in index order, so all six are read without
		// asking for indices and the mask is set to 63, one bit for each.
		val decodeSequentially = decoder.decodeSequentially()
		if (decodeSequentially) {
			updatable = decoder.decodeBooleanElement(descriptor, 0)
			url = decoder.decodeNullableSerializableElement(
				descriptor, 1, String.serializer(), null as String?
			)
			type = decoder.decodeNullableSerializableElement(
				descriptor, 2, String.serializer(), null as String?
			)
			arch = decoder.decodeNullableSerializableElement(
				descriptor, 3, String.serializer(), null as String?
			)
			version = decoder.decodeNullableSerializableElement(
				descriptor, 4, String.serializer(), null as String?
			)
			unsupported = decoder.decodeNullableSerializableElement(
				descriptor, 5, Boolean.serializer(), null as Boolean?
			)
			seen = 63
		} else {
			updatable = false
			url = null
			type = null
			arch = null
			version = null
			unsupported = null
			seen = 0
			var decodingIndex = 1
			// Loops until decodeElementIndex returns -1, the end of the structure; each element
			// read sets its bit, so input holding only updatable and version gives seen = 1 or 16
			// = 17.
			while (decodingIndex != 0) {
				val elementIndex = decoder.decodeElementIndex(descriptor)
				when (elementIndex) {
					-1 -> {
						decodingIndex = 0
					}
					0 -> {
						updatable = decoder.decodeBooleanElement(descriptor, 0)
						seen = seen or 1
					}
					1 -> {
						// The current value is passed as the previous value, so a repeated key is
						// decoded against what was already read.
						url = decoder.decodeNullableSerializableElement(
							descriptor, 1, String.serializer(), url
						)
						seen = seen or 2
					}
					2 -> {
						type = decoder.decodeNullableSerializableElement(
							descriptor, 2, String.serializer(), type
						)
						seen = seen or 4
					}
					3 -> {
						arch = decoder.decodeNullableSerializableElement(
							descriptor, 3, String.serializer(), arch
						)
						seen = seen or 8
					}
					4 -> {
						version = decoder.decodeNullableSerializableElement(
							descriptor, 4, String.serializer(), version
						)
						seen = seen or 16
					}
					5 -> {
						unsupported = decoder.decodeNullableSerializableElement(
							descriptor, 5, Boolean.serializer(), unsupported
						)
						seen = seen or 32
					}
					else -> throw UnknownFieldException(elementIndex)
				}
			}
		}
		decoder.endStructure(descriptor)
		// Hands the presence mask over together with the six decoded values.
		return CheckUpdateResponse(seen, updatable, url, type, arch, version, unsupported, null)
	}

	override fun serialize(encoder: Encoder, value: CheckUpdateResponse) {
		val encoder = encoder.beginStructure(descriptor)
		CheckUpdateResponse.writeSelf(value, encoder, descriptor)
		encoder.endStructure(descriptor)
	}

	/**
	 * Element names and their order define the serial form; every element except updatable is
	 * added as optional.
	 */
	init {
		val serialDescriptorBuilder = PluginGeneratedSerialDescriptor(
			"com.dalbevio.sdk.api.zcloud.CheckUpdateResponse", this@CheckUpdateResponseSerializer, 6
		)
		serialDescriptorBuilder.addElement("updatable", false)
		serialDescriptorBuilder.addElement("url", true)
		serialDescriptorBuilder.addElement("type", true)
		serialDescriptorBuilder.addElement("arch", true)
		serialDescriptorBuilder.addElement("version", true)
		serialDescriptorBuilder.addElement("unsupported", true)
		descriptor = serialDescriptorBuilder
	}
}
