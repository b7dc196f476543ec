/*
 * Sends user-account calls to a REST backend over Ktor: creating a user, linking a module by its
 * serial number, and updating profile attributes. Each call builds a serializable request body and
 * stamps it with the device's current time-zone id. Create and scan bodies also get an ISO-8601
 * timestamp from the shared clock. A bearer token is fetched per request, and every call sends the
 * same fixed header set. Non-2xx responses split in two: 409 and 422 become
 * RemoteConflictException carrying the server's message or raw body, and every other status
 * becomes RemoteException.
 */
package unnamed

import com.dalbevio.sdk.api.RemoteProfileApi
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.metric.Attribute
import com.dalbevio.sdk.exception.RemoteConflictException
import com.dalbevio.sdk.exception.RemoteException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Ktor-based implementation of [RemoteProfileApi].
 *
 * Covers three endpoints under `/rest/user/`:
 * - `PUT  /rest/user/create`      — register a new user
 * - `PUT  /rest/user/attributes`  — update profile attributes
 * - `POST /rest/user/scan`        — link a module to the user
 *
 * Auth: `Authorization: Bearer <token>` is fetched via [tokenProvider].
 *
 * @param baseUrl    API base URL.
 * @param appId      Application identifier sent as the `x-appid` header.
 * @param tokenProvider Suspend lambda returning a Bearer access token.
 * @param httpClient Ktor [HttpClient] used for the requests.
 */
@OptIn(ExperimentalTime::class)
class UserApiClient(
    private val baseUrl: String,
    private val appId: String,
    private val tokenProvider: suspend () -> String,
    private val httpClient: HttpClient,
) : RemoteProfileApi {

    /**
     * Create and scan request bodies take their timestamps from this clock, read once per request.
     */
    private val clock: Clock = Clock.System

    override suspend fun fetchRemote(id: String, deviceId: String, appId: String, lang: String): String {
        val now = clock.now().toEpochMilliseconds()
        val tz = TimeZone.currentSystemDefault()
        // Local wall-clock time in zone tz, formatted by TimestampFormat from epoch millis; the
        // zone's id travels separately as the tz field.
        val timestamp = TimestampFormat.formatIso8601(
            epochMillis = now,
            zone = tz,
        )

        // The device id goes inside a map under the key uid, next to the caller's id, the
        // timestamp and the zone id.
        val request = UserCreateRequest(id, mapOf("uid" to deviceId), timestamp, tz.id)

        try {
            val response = httpClient.put("$baseUrl/rest/user/create") {
                // tokenProvider is invoked inside the request builder, so a token is fetched for
                // every request, and an exception it throws lands in the catch below.
                bearerAuth(tokenProvider())
                // Qualified with this@UserApiClient because fetchRemote's own appId parameter
                // shadows the constructor property; the header carries the constructor value.
                header("x-appid", this@UserApiClient.appId)
                header("User-Agent", "ExampleApp/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // isSuccess covers 2xx only; any other status ends in an exception here, so the
            // response body below is decoded only on success.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    -> {
                        // Reading the error body is best-effort: if it fails, null becomes an
                        // empty string and the helper returns its fixed default text.
                        val body = runCatching { response.body<String>() }.getOrNull()
                        val message = extractCreateUserError(body.orEmpty())
                        logger.w { "Create user conflict (HTTP ${response.status.value})" }
                        throw RemoteConflictException(message)
                    }
                    else -> {
                        logger.w { "Create user failed (HTTP ${response.status.value})" }
                        throw RemoteException("Create user failed with HTTP ${response.status.value}")
                    }
                }
            }
            // A body that cannot be decoded as UserCreateResponse throws and takes the generic
            // catch path.
            val created = response.body<UserCreateResponse>()
            logger.i { "User created: $created" }
            // Falls back to the requested id when the server returns none
            return created.userId ?: id
        } catch (e: Throwable) {
            // Conflicts are rethrown without the extra log line; anything else, including the
            // RemoteException thrown above, is logged once more and rethrown unchanged.
            if (e is RemoteConflictException) throw e
            logger.w { "Create user failed" }
            throw e
        }
    }

    /**
     * Returns the message string of a JSON object body, so {"message":"exists"} gives exists. A
     * body that is not a JSON object, or whose message is missing or not a primitive, falls back
     * to the raw body text. A blank body gives the fixed conflict text.
     */
    private fun extractCreateUserError(body: String): String {
        if (body.isBlank()) return "User creation conflict"
        return runCatching {
            val root = Json.parseToJsonElement(body).jsonObject
            root["message"]?.jsonPrimitive?.content ?: body
        }.getOrDefault(body)
    }

    /** registerModule under the name its Java frame, ConnectContinuation2, resumes it by. */
    suspend fun register(userId: String, descriptor: ModuleDescriptor) = registerModule(userId, descriptor)

    /**
     * Links the module to userId through the scan endpoint, always reporting status SUCCESS with
     * no attributes.
     */
    override suspend fun registerModule(userId: String, descriptor: ModuleDescriptor) {
        // A descriptor without a serial number fails here, before any token fetch or network call.
        val serialNumber = descriptor.serialNumber
            ?: throw IllegalArgumentException("ModuleDescriptor must have a serialNumber")
        val serial = serialNumber.value
        val now = clock.now().toEpochMilliseconds()
        val tz = TimeZone.currentSystemDefault()
        val timestamp = TimestampFormat.formatIso8601(epochMillis = now, zone = tz)
        val timeZoneId = tz.id

        // code carries the serial number's value, and the timestamp and zone are built the same
        // way as for user creation.
        val request = UserScanRequest(
            code = serial,
            status = "SUCCESS",
            timestamp = timestamp,
            tz = timeZoneId,
            attributes = emptyMap(),
        )

        try {
            val response = httpClient.post("$baseUrl/rest/user/scan") {
                bearerAuth(tokenProvider())
                header("x-appid", appId)
                // Unlike user creation, the scan and attributes calls identify the user through
                // the x-userid header.
                header("x-userid", userId)
                header("User-Agent", "ExampleApp/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            if (!response.status.isSuccess()) {
                when (response.status) {
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    -> {
                        val body = runCatching { response.body<String>() }.getOrNull()
                        val message = extractLinkDeviceError(body.orEmpty())
                        logger.w { "Link device conflict (HTTP ${response.status.value})" }
                        throw RemoteConflictException(message)
                    }

                    else -> {
                        logger.w { "Link device failed (HTTP ${response.status.value})" }
                        throw RemoteException("Link device to user failed with HTTP ${response.status.value}")
                    }
                }
            }
            logger.i { "Device linked: userId=$userId serial=$serial" }
        }  catch (e: Throwable) {
            // Conflicts and IllegalArgumentException pass through without the extra log line;
            // other failures are logged, then rethrown unchanged.
            if (e is RemoteConflictException || e is IllegalArgumentException) throw e
            logger.w { "Link device to user failed" }
            throw e
        }
    }

    /**
     * Same parsing as the create-user helper; only the blank-body default text differs.
     */
    private fun extractLinkDeviceError(body: String): String {
        if (body.isBlank()) return "Link device to user conflict"
        return runCatching {
            val root = Json.parseToJsonElement(body).jsonObject
            root["message"]?.jsonPrimitive?.content ?: body
        }.getOrDefault(body)
    }

    /**
     * Sends age, gender and body measurements with a fixed fr_FR locale and the current zone id;
     * unlike the other two calls, this body carries no timestamp.
     */
    override suspend fun updateProfile(userId: String, profile: UserProfile) {
        val zone = TimeZone.currentSystemDefault()
        // The gender when has no else branch, so a new GenderType subtype needs its own branch
        // here. Height, weight and shoe size go through toInt, so a fractional value such as 42.5
        // loses its fraction and becomes 42.
        val request = UserAttributesUpdateRequest(
            age = profile.age.value,
            gender = when (profile.gender.value) {
                is Attribute.Gender.GenderType.Male -> "Male"
                is Attribute.Gender.GenderType.Female -> "Female"
            },
            height = profile.height.value.toInt(),
            weight = profile.weight.value.toInt(),
            shoeSize = profile.shoeSize.value.toInt(),
            locale = "fr_FR",
            tz = zone.id,
        )

        try {
            val response = httpClient.put("$baseUrl/rest/user/attributes") {
                bearerAuth(tokenProvider())
                header("x-appid", appId)
                header("x-userid", userId)
                header("User-Agent", "ExampleApp/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // Same status split as the other calls: 409 and 422 carry the server's message, and
            // every other non-2xx status gets a generic text with the code.
            if (!response.status.isSuccess()) {
                when (response.status) {
                    HttpStatusCode.UnprocessableEntity,
                    HttpStatusCode.Conflict,
                    -> {
                        val body = runCatching { response.body<String>() }.getOrNull()
                        val message = extractUpdateProfileError(body.orEmpty())
                        logger.w { "Update profile conflict (HTTP ${response.status.value})" }
                        throw RemoteConflictException(message)
                    }

                    else -> {
                        logger.w { "Update profile failed (HTTP ${response.status.value})" }
                        throw RemoteException("Update user profile failed with HTTP ${response.status.value}")
                    }
                }
            }
            logger.i { "User profile updated: userId=$userId" }
        }  catch (e: Throwable) {
            // Conflicts propagate directly; transport, token and RemoteException failures get one
            // more log line before being rethrown.
            if (e is RemoteConflictException) throw e
            logger.w { "Update user profile failed" }
            throw e
        }
    }

    /**
     * A blank body yields the fixed update-profile text; otherwise the message field is used, or
     * the raw body when the message field cannot be read.
     */
    private fun extractUpdateProfileError(body: String): String {
        if (body.isBlank()) return "Update user profile conflict"
        return runCatching {
            val root = Json.parseToJsonElement(body).jsonObject
            root["message"]?.jsonPrimitive?.content ?: body
        }.getOrDefault(body)
    }
}
