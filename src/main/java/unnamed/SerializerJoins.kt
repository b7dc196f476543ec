/*
 * Gives the hand-written cloud serializers the plugin-only members they call, all built on each
 * class's own generated serializer. On decoding, a builder takes the `seen` mask and the raw
 * element values, checks the required bits through fromSeen, then builds the value with non-null
 * assertions and adds optional elements with copy only when their bit is set. On encoding, a
 * writer lists the value's properties in descriptor order, with a map of default values by index,
 * and hands them to writeElements. The list order must match the element indexes, because each
 * value is paired with the child serializer at the same index.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

// The cloud API's hand-written serializers (`*Serializer.kt`) call what the serialization plugin
// gives each class but Kotlin source cannot name: the constructor that takes the mask of the
// elements read (`seen`, then the values, then an unused marker), the writer of a value's elements
// (`write`, `writeSelf`, `write$Self$sdk`) and the lazy child serializers. These are those members,
// over the plugin's own serializer of each class.

/** The plugin's child serializers of [serializer], in element order, as lazy values. */
private fun lazyChildren(serializer: KSerializer<*>): Array<Lazy<KSerializer<Any>>> =
    (serializer as GeneratedSerializer<*>).childSerializers().map { lazyOf(it as KSerializer<Any>) }.toTypedArray()

/**
 * Writes [values] as the elements of [desc], each with the plugin's child serializer; an optional
 * element whose value is its default ([defaults], by index) is left out unless the format encodes
 * defaults.
 */
private fun CompositeEncoder.writeElements(
    desc: SerialDescriptor,
    serializer: KSerializer<*>,
    values: List<Any?>,
    defaults: Map<Int, Any?> = emptyMap(),
) {
    // Indexed by element position, so a values list longer than the descriptor's elements throws
    // an index error.
    val children = (serializer as GeneratedSerializer<*>).childSerializers()
    // The `in defaults` test is needed because `defaults[index]` also returns null for an index
    // with no entry; without it, a null value at a required index would be dropped.
    values.forEachIndexed { index, value ->
        if (index in defaults && defaults[index] == value && !shouldEncodeElementDefault(desc, index)) return@forEachIndexed
        // Nullable encoding lets the same call write both nullable and non-null elements.
        encodeNullableSerializableElement(desc, index, children[index] as KSerializer<Any>, value)
    }
}

/** Builds a value once every required element ([required], a mask) was read, as the plugin does. */
private fun <T> fromSeen(seen: Int, required: Int, serializer: KSerializer<*>, build: () -> T): T {
    // `and` binds tighter than `!=`, so this tests `(seen and required) != required`; with
    // required 0b11 and seen 0b01, 0b01 differs from 0b11 and it throws.
    if (seen and required != required) throwMissingFieldException(seen, required, serializer.descriptor)
    return build()
}

/**
 * 0b10111 sets bits 0, 1, 2 and 4: timestamp, tz, code and data must be read; fwVersion (bit 3)
 * may be absent and stays null.
 */
fun ActivityChunk(seen: Int, timestamp: Long, tz: String?, code: String?, fwVersion: String?, data: BufferContainer?, marker: Any?) =
    fromSeen(seen, 0b10111, ActivityChunk.serializer()) { ActivityChunk(timestamp, tz!!, code!!, fwVersion, data!!) }

/**
 * fwVersion is left out when it is null, unless the format encodes defaults.
 */
fun ActivityChunk.Companion.write(self: ActivityChunk, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.timestamp, self.tz, self.code, self.fwVersion, self.data), mapOf(3 to null))

/**
 * 0b1111101 requires every element except bit 1, activityType.
 */
fun ActivityCreateRequest(
    seen: Int, activityId: String?, activityType: String?, chunks: List<*>?, code: String?, end: String?, start: String?, tz: String?, marker: Any?,
) = fromSeen(seen, 0b1111101, ActivityCreateRequest.serializer()) {
    val request = ActivityCreateRequest(activityId = activityId!!, chunks = chunks as List<ActivityChunk>, code = code!!, end = end!!, start = start!!, tz = tz!!)
    // Without bit 1 the constructor's own activityType stands; the writer below skips the element
    // when it equals "mobility".
    if (seen and 2 != 0) request.copy(activityType = activityType!!) else request
}

/**
 * The child serializers are already built; lazyOf only wraps them in the Lazy shape the callers
 * expect.
 */
fun ActivityCreateRequest.Companion.getChildSerializers() = lazyChildren(serializer())

fun ActivityCreateRequest.Companion.`write$Self$sdk`(self: ActivityCreateRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(),
        listOf(self.activityId, self.activityType, self.chunks, self.code, self.end, self.start, self.tz), mapOf(1 to "mobility"),
    )

/**
 * Reads every element as given, with no required-field check, so any missing element stays null.
 */
fun ActivityCreateResponse(seen: Int, id: String?, status: String?, activityIdentifier: String?, activityType: String?, marker: Any?) =
    ActivityCreateResponse(id, status, activityIdentifier, activityType)

/**
 * All four elements default to null, so null fields are not written unless defaults are encoded.
 */
fun ActivityCreateResponse.Companion.write(self: ActivityCreateResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(),
        listOf(self.id, self.status, self.activityIdentifier, self.activityType), mapOf(0 to null, 1 to null, 2 to null, 3 to null),
    )

/**
 * 0b11: both apikey and secret must be present.
 */
fun AuthenticationRequest(seen: Int, apikey: String?, secret: String?, marker: Any?) =
    fromSeen(seen, 0b11, AuthenticationRequest.serializer()) { AuthenticationRequest(apikey!!, secret!!) }

fun AuthenticationRequest.Companion.write(self: AuthenticationRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.apikey, self.secret))

/**
 * No mask check: a missing accessToken yields a response whose accessToken is null.
 */
fun AuthenticationResponse(seen: Int, accessToken: String?, marker: Any?) = AuthenticationResponse(accessToken)

fun AuthenticationResponse.Companion.write(self: AuthenticationResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.accessToken), mapOf(0 to null))

/**
 * 0b10 requires only data (bit 1); type (bit 0) is optional.
 */
fun BufferContainer(seen: Int, type: String?, data: String?, marker: Any?) =
    fromSeen(seen, 0b10, BufferContainer.serializer()) {
        val container = BufferContainer(data = data!!)
        // With bit 0 unset the constructor's type stands; the writer omits type when it is
        // "Buffer".
        if (seen and 1 != 0) container.copy(type = type!!) else container
    }

fun BufferContainer.Companion.write(self: BufferContainer, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.type, self.data), mapOf(0 to "Buffer"))

/**
 * All three elements are required: code, fwVersion and fwArch.
 */
fun CheckUpdateRequest(seen: Int, code: String?, fwVersion: String?, fwArch: String?, marker: Any?) =
    fromSeen(seen, 0b111, CheckUpdateRequest.serializer()) { CheckUpdateRequest(code!!, fwVersion!!, fwArch!!) }

fun CheckUpdateRequest.Companion.writeSelf(self: CheckUpdateRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.code, self.fwVersion, self.fwArch))

/**
 * Only updatable (bit 0) is required; the other five elements are nullable and passed through as
 * read.
 */
fun CheckUpdateResponse(
    seen: Int, updatable: Boolean, url: String?, type: String?, arch: String?, version: String?, unsupported: Boolean?, marker: Any?,
) = fromSeen(seen, 0b1, CheckUpdateResponse.serializer()) { CheckUpdateResponse(updatable, url, type, arch, version, unsupported) }

/**
 * Indexes 1 to 5 each have null as their default, so only updatable is always written.
 */
fun CheckUpdateResponse.Companion.writeSelf(self: CheckUpdateResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(),
        listOf(self.updatable, self.url, self.type, self.arch, self.version, self.unsupported), (1..5).associateWith { null },
    )

/**
 * No mask check; a missing uploaded takes whatever the decoder passed in.
 */
fun DataFileUrlResponse(seen: Int, uploaded: Boolean, putUrl: String?, marker: Any?) = DataFileUrlResponse(uploaded, putUrl)

/**
 * uploaded is skipped when false and putUrl when null, unless the format encodes defaults.
 */
fun DataFileUrlResponse.Companion.writeSelf(self: DataFileUrlResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.uploaded, self.putUrl), mapOf(0 to false, 1 to null))

/**
 * 0b11111: all five elements are required.
 */
fun FirmwareUpdatedRequest(seen: Int, code: String?, arch: String?, version: String?, timestamp: String?, tz: String?, marker: Any?) =
    fromSeen(seen, 0b11111, FirmwareUpdatedRequest.serializer()) { FirmwareUpdatedRequest(code!!, arch!!, version!!, timestamp!!, tz!!) }

fun FirmwareUpdatedRequest.Companion.`write$Self$sdk`(self: FirmwareUpdatedRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.code, self.arch, self.version, self.timestamp, self.tz))

/**
 * The single element, name, is required.
 */
fun MediaFileTemplateRequest(seen: Int, name: String?, marker: Any?) =
    fromSeen(seen, 0b1, MediaFileTemplateRequest.serializer()) { MediaFileTemplateRequest(name!!) }

fun MediaFileTemplateRequest.Companion.writeSelf(self: MediaFileTemplateRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.name))

/**
 * Reads the attributes of a UserProfileRequest; 0b1111111 makes all seven elements required,
 * including the Int ones.
 */
fun UserAttributesUpdateRequest(
    seen: Int, age: Int, gender: String?, height: Int, weight: Int, shoeSize: Int, locale: String?, tz: String?, marker: Any?,
) = fromSeen(seen, 0b1111111, UserProfileRequest.serializer()) {
    UserProfileRequest(age, gender!!, height, weight, shoeSize, locale!!, tz!!)
}

fun UserProfileRequest.Companion.write(self: UserProfileRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(), listOf(self.age, self.gender, self.height, self.weight, self.shoeSize, self.locale, self.tz),
    )

/**
 * Same lazy wrapping as above.
 */
fun UserCreateRequest.Companion.childSerializers() = lazyChildren(serializer())

/**
 * attributes (index 1) is left out when it is an empty map.
 */
fun UserCreateRequest.Companion.write(self: UserCreateRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(serialDesc, serializer(), listOf(self.userId, self.attributes, self.timestamp, self.tz), mapOf(1 to emptyMap<String, String>()))

/**
 * No mask check; the cast accepts the attributes map as read, with JsonElement values.
 */
fun UserCreateResponse(
    seen: Int, userId: String?, attributes: Map<String, *>?, id: String?, createdAt: String?, updatedAt: String?,
    organizationId: String?, appId: String?, marker: Any?,
) = UserCreateResponse(userId, attributes as Map<String, JsonElement>?, id, createdAt, updatedAt, organizationId, appId)

fun UserCreateResponse.Companion.getChildSerializers() = lazyChildren(serializer())

/**
 * Every element defaults to null, so only the non-null ones are written by default.
 */
fun UserCreateResponse.Companion.writeSelf(self: UserCreateResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(),
        listOf(self.userId, self.attributes, self.id, self.createdAt, self.updatedAt, self.organizationId, self.appId),
        (0..6).associateWith { null },
    )

/**
 * 0b1101 requires code, timestamp and tz (bits 0, 2, 3); status (bit 1) and attributes (bit 4) are
 * optional.
 */
fun UserScanRequest(
    seen: Int, code: String?, status: String?, timestamp: String?, tz: String?, attributes: Map<String, String>?, marker: Any?,
) = fromSeen(seen, 0b1101, UserScanRequest.serializer()) {
    var request = UserScanRequest(code = code!!, timestamp = timestamp!!, tz = tz!!)
    // An unset status keeps the constructor's value; the writer treats "SUCCESS" as its default.
    if (seen and 2 != 0) request = request.copy(status = status!!)
    // Bit 4 is 16; with seen 0b11101, attributes is copied in as well as status.
    if (seen and 16 != 0) request = request.copy(attributes = attributes!!)
    request
}

val UserScanRequest.Companion.childSerializers get() = lazyChildren(serializer())

/**
 * status is left out when it is "SUCCESS" and attributes when it is empty.
 */
fun UserScanRequest.Companion.writeSelf(self: UserScanRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) =
    output.writeElements(
        serialDesc, serializer(), listOf(self.code, self.status, self.timestamp, self.tz, self.attributes),
        mapOf(1 to "SUCCESS", 4 to emptyMap<String, String>()),
    )
