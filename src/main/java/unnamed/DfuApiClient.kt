/*
 * Talks to a firmware-update backend over HTTP for one device: it checks whether a newer firmware
 * exists, downloads it as a flow, fetches a key for the update and reports a finished update. Each
 * suspend call first reads the serial number from the module descriptor and rejects a descriptor
 * without one before any request or log. All requests share the base URL, a bearer token fetched
 * from the supplier, and fixed identity headers. The three suspend calls log their start, outcome
 * and errors through the shared Logger. Any exception raised inside a request is logged and
 * rethrown, never swallowed.
 */
package unnamed

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.dfu.api.DfuKey
import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.UnsupportedException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.http.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class DfuApiClient(
    private val baseUrl: String,
    private val appId: String,
    private val userId: String,
    private val tokenSupplier: suspend () -> String?,
    internal val httpClient: HttpClient
) : DfuApi {

    /**
     * Only markAsUpdated uses this clock, for the update timestamp; log records take their time
     * from Logger.clock instead.
     */
    private val clock: Clock = Clock.System

    override suspend fun checkUpdate(
        moduleVersion: Version,
        moduleCode: String,
        deviceDescriptor: ModuleDescriptor
    ): DfuPayloadInfo? {
        // The serial number is sent as the request's code. A missing one fails fast with
        // IncorrectArgumentsException, which is thrown outside the try, so it is not logged as an
        // error.
        val deviceSn = deviceDescriptor.serialNumber?.value
            ?: throw IncorrectArgumentsException("Device serial number is null")

        val moduleVersionString = moduleVersion.toString()
        val request = CheckUpdateRequest(
            code = deviceSn,
            fwVersion = moduleVersionString,
            fwArch = moduleCode
        )

        // Log records are handed to the sinks asynchronously on the logger's scope
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
            // The time is captured before launching so the record carries the moment of the call,
            // not the moment the logger's coroutine runs. The whole block is skipped when no sinks
            // are registered or the configured level is below the threshold, so the message string
            // is never built then.
            val time = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(time, "Checking for firmware update: code=$deviceSn, version=$moduleVersionString, arch=$moduleCode")
            }
        }

        try {
            val response: HttpResponse = httpClient.post("$baseUrl/rest/user/checkForFirmwareUpdate") {
                contentType(ContentType.Application.Json)
                // The token is fetched inside the request builder, so every request asks the
                // supplier afresh instead of reusing an earlier token.
                val token = tokenSupplier()
                header("Authorization", "Bearer $token")
                header("x-appid", appId)
                header("x-userid", userId)
                header("User-Agent", "Fieldstep/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
                setBody(request)
            }

            if (!response.status.isSuccess()) {
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                    val time = Logger.clock.now()
                    Logger.scope.launch {
                        Logger.log(time, "Firmware update check failed: $response")
                    }
                }
                // A non-success status is not treated as an error here: it is logged and reported
                // as no update available. getDfuKey and markAsUpdated throw in the same case.
                return null
            }

            val result = response.body<CheckUpdateResponse>()
            if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "Firmware update check response: $result")
                }
            }

            // unsupported is nullable, and only an explicit true throws. Because this is inside
            // the try, the exception is logged as an error below and then rethrown to the caller.
            if (result.unsupported == true) {
                throw UnsupportedException("Device with code=$deviceSn, version=$moduleVersionString, arch=$moduleCode is not supported")
            }

            // An update is offered only when all three conditions hold; for example, updatable
            // true with a null url falls through to return null. If Version.parse fails on a
            // malformed version string, that also ends in the catch below.
            if (result.updatable && result.url != null && result.version != null) {
                return DfuPayloadInfo(result.url, Version.parse(result.version))
            }
            if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "No firmware update available")
                }
            }
            return null
        } catch (e: Exception) {
            // Exceptions from the request, from body decoding and from the throws above all pass
            // through here, where they are logged and rethrown unchanged.
            if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "Firmware update check error", e)
                }
            }
            throw e
        }
    }

    /**
     * This is a cold flow. The GET runs only when the flow is collected, and again for each
     * collector; the payload is saved to the cache directory with progress on the way.
     */
    override fun downloadDfuPayload(payloadInfo: DfuPayloadInfo): Flow<DownloadEvent> = flow {
        // A new instance is built for each collection and invoked with this flow's collector, so
        // separate collectors never share download state.
        DownloadPayloadCoroutine(this@DfuApiClient, payloadInfo)(this)
    }

    override suspend fun getDfuKey(deviceDescriptor: ModuleDescriptor, publicKey: String): DfuKey {
        // The descriptor's identifier is sent as the mac query parameter, alongside the caller's
        // public key.
        val macAddress = deviceDescriptor.identifier
        val deviceSn = deviceDescriptor.serialNumber?.value
            ?: throw IncorrectArgumentsException("Device serial number is null")

        if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
            val time = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(time, "Requesting DFU key: mac=$macAddress, code=$deviceSn")
            }
        }

        try {
            val response: HttpResponse = httpClient.get("$baseUrl/rest/user/dfu-key") {
                parameter("mac", macAddress)
                parameter("pubkey", publicKey)
                val token = tokenSupplier()
                header("Authorization", "Bearer $token")
                header("x-appid", appId)
                header("x-userid", userId)
                header("User-Agent", "Fieldstep/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
            }

            if (!response.status.isSuccess()) {
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                    val time = Logger.clock.now()
                    Logger.scope.launch {
                        Logger.log(time, "DFU key request failed: $response")
                    }
                }
                // The handler below catches this throw, so a failed status is logged twice, first
                // as failed and then as an error, before it reaches the caller.
                throw RuntimeException("Failed to get DFU key: HTTP ${response.status.value}")
            }

            val result = response.body<DfuKeyResponse>()
            if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "DFU key received for code=$deviceSn")
                }
            }
            // The response's two fields go straight into DfuKey with no further checks.
            return DfuKey(result.backendPubKey, result.encKey)
        } catch (e: Exception) {
            if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "DFU key request error", e)
                }
            }
            throw e
        }
    }

    override suspend fun markAsUpdated(deviceDescriptor: ModuleDescriptor, moduleCode: String, moduleVersion: Version) {
        val deviceSn = deviceDescriptor.serialNumber?.value
            ?: throw IncorrectArgumentsException("Device serial number is null")
        // The current time in milliseconds is formatted with the system default zone, and that
        // zone's id is also sent as timezoneId.
        val nowMissis = clock.now().toEpochMilliseconds()
        val timeZone = TimeZone.currentSystemDefault()
        val timestamp = TimestampFormat.formatIso8601(nowMissis, timeZone)
        val request = MarkUpdatedRequest(
            deviceCode = deviceSn,
            moduleCode = moduleCode,
            moduleVersion = moduleVersion.toString(),
            updatedAt = timestamp,
            timezoneId = timeZone.id
        )

        if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
            val time = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(time, "Marking firmware as updated: code=$deviceSn, version=$moduleVersion, module=$moduleCode")
            }
        }

        try {
            val response: HttpResponse = httpClient.post("$baseUrl/rest/user/firmwareUpdated") {
                contentType(ContentType.Application.Json)
                val token = tokenSupplier()
                header("Authorization", "Bearer $token")
                header("x-appid", appId)
                header("x-userid", userId)
                header("User-Agent", "Fieldstep/1.5.0 (Android 13 API 33)")
                header("Accept-Language", "fr")
                header("Accept", "application/json")
                header("Accept-Charset", "UTF-8")
                setBody(request)
            }

            if (!response.status.isSuccess()) {
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                    val time = Logger.clock.now()
                    Logger.scope.launch {
                        Logger.log(time, "Marking firmware as updated failed: $response")
                    }
                }
                // As in getDfuKey, this throw is caught below and logged a second time before it
                // is rethrown.
                throw RuntimeException("Failed to mark firmware as updated: HTTP ${response.status.value}")
            }
            if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "Firmware marked as updated")
                }
            }
        } catch (e: Exception) {
            if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.level) {
                val time = Logger.clock.now()
                Logger.scope.launch {
                    Logger.log(time, "Marking firmware as updated error", e)
                }
            }
            throw e
        }
    }
}
