/*
 * Sends one analysis session to a remote service in two phases. It first posts an activity-create
 * request built from one record list and checks that the returned ID matches the session's first
 * activity. It then joins a second record list into one byte buffer and passes it to an Uploader
 * as a PLY file. Each phase makes up to three attempts and throws AnalysisSyncException once all
 * fail. analyze and both sync entry points lead to syncSession, so creation must succeed before
 * any raw upload starts.
 */
package unnamed

import com.dalbevio.sdk.analysis.AnalysisData
import com.dalbevio.sdk.api.AnalysisSyncException
import com.dalbevio.sdk.api.AnalyticsPlugin
import com.dalbevio.sdk.api.FileType
import com.dalbevio.sdk.api.Uploader
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.IncorrectTimeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.encodeBase64
import kotlin.coroutines.Continuation
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

/** ZCloudSyncer as its Java frame, AnalysisSyncContinuation, names it; sync is its syncSession. */
interface AnalysisSyncer {
  /**
   * The cast means passing any AnalysisSyncer that is not a ZCloudSyncer throws
   * ClassCastException.
   */
  companion object {
    @JvmStatic
    suspend fun sync(owner: AnalysisSyncer, data: AnalysisData) = (owner as ZCloudSyncer).sync(data)
  }
}

/**
 * activityCreator supplies the bearer token and is called again on every create attempt.
 * uploaderFactory builds a new Uploader from (activityId, userId) on every upload attempt.
 */
public class ZCloudSyncer(
  private val baseUrl: String,
  internal val appId: String,
  private val activityCreator: suspend () -> String?,
  private val httpClient: HttpClient,
  private val uploaderFactory: (String, String) -> Uploader
) : AnalyticsPlugin, AnalysisSyncer {
  @Throws(
    AnalysisSyncException::class,
    IncorrectArgumentsException::class,
    IncorrectStateException::class,
    IncorrectTimeException::class
  )
  /**
   * Plugin entry point; it runs the full create-then-upload sequence, and any exception from
   * either phase reaches the caller.
   */
  override suspend fun analyze(data: AnalysisData) {
    this.syncSession(data)
  }

  @Throws(AnalysisSyncException::class, IncorrectArgumentsException::class, IncorrectTimeException::class)
  private suspend fun createActivityWithRetry(
    data: AnalysisData,
    dataList: List<RawDataRecord>
  ): String? {
    // A session without a zone falls back to the device's current system zone ID, and that same ID
    // is stamped on every chunk and on the request.
    val tz = data.session.tz ?: TimeZone.currentSystemDefault().id
    val startTime =
      data.session.startTimestamp ?: throw IncorrectTimeException("Session startTimestamp is null or not aligned")
    val endTime =
      data.session.endTimestamp ?: throw IncorrectTimeException("Session endTimestamp is null or not aligned")
    // The serial number is both each chunk's deviceId and the request's code, so a missing one
    // stops the sync before any network call.
    val deviceId = data.session.deviceDescriptor.serialNumber?.value

    val ble = deviceId ?: throw IncorrectArgumentsException("Device serial number is null")
    val points =
      dataList.map { item ->
        val metrics =
          ActivityMetric(
            type = "Buffer",
            data = item.payload.bytes.encodeBase64()
          )
        // Each record becomes one chunk: its timestamp in epoch millis plus a single "Buffer"
        // metric holding its bytes as Base64. Chunks keep the input order and are not sorted.
        ActivityPoint(
          startTime = item.payload.timestamp.epochMillis(),
          tz = tz,
          deviceId = ble,
          firmVersion = data.firmwareVersion,
          metrics = metrics,
        )
      }

    // first() throws NoSuchElementException when the session lists no activities.
    val activityRequest =
      ActivityCreateRequest(
        activityId = data.session.activities.first(),
        activityType = "mobility",
        chunks = points,
        code = ble,
        end = TimestampFormatter.format(endTime, 15),
        start = TimestampFormatter.format(startTime, 11),
        tz = tz,
      )

    val maxRetries = 3
    var lastError: Throwable? = null
    var createdId: String? = null
    // repeat is inline, so the return on success leaves the whole function, not just the current
    // attempt.
    repeat(maxRetries) { attempt ->
      try {
        val response =
          httpClient.post("$baseUrl/rest/activity/create") {
            contentType(ContentType.Application.Json)
            // An empty token is treated as no token
            val token = activityCreator()?.takeIf { it.isNotEmpty() }
            if (token != null) {
              header(HttpHeaders.Authorization, "Bearer $token")
              // The timestamp is read before the coroutine is launched, so the logged time is when
              // the event happened, not when the launched job runs.
              if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
                val instant = Logger.clock.now()
                Logger.scope.launch { Logger.emit(3, instant, "Authorization header set") }
              }
            }
            header("x-userid", data.session.userId)
            header("User-Agent", "ExampleApp/1.5.0 (Android 13 API 33)")
            header("Accept-Language", "fr")
            header("x-appid", appId)
            header("x-attempts", (attempt + 1).toString())
            if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
              val instant = Logger.clock.now()
              Logger.scope.launch {
                Logger.emit(3, instant, "Creating activity at $baseUrl (attempt ${attempt + 1}/$maxRetries)")
              }
            }
            setBody(activityRequest)
          }
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
          val instant = Logger.clock.now()
          Logger.scope.launch { Logger.emit(3, instant, "Activity create response: ${response.status}") }
        }
        if (response.status.isSuccess()) {
          // If the body cannot be parsed, the ID becomes null and the call still counts as a
          // success. It is returned without a retry, and syncSession then reports the mismatch.
          val result = runCatching { response.body<ActivityCreateResponse>() }.getOrNull()
          createdId = result?.activityId
          if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
            val instant = Logger.clock.now()
            Logger.scope.launch { Logger.emit(3, instant, "Activity created successfully: $result ($createdId)") }
          }
          return createdId
        }
        val statusCode = response.status.value
        // A non-2xx status is turned into an exception on purpose, so it falls into the catch
        // below and is retried just like a network failure. The response body is kept in the
        // message.
        throw RuntimeException("Sync failed with HTTP $statusCode: " + response.body<String>())
      } catch (error: Throwable) {
        lastError = error
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.minLevel) {
          val instant = Logger.clock.now()
          Logger.scope.launch {
            Logger.emit(1, instant, "Failed to create activity on attempt ${attempt + 1}: ${error.message}")
          }
        }
        if (attempt < maxRetries - 1) {
          // Exponential backoff: attempt 0 waits 250 ms and attempt 1 waits 500 ms. After the
          // third attempt there is no wait, because the loop ends and the exception below is
          // thrown.
          val delayMs = (2.0.pow(attempt) * 250.0).toLong()
          if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
            val instant = Logger.clock.now()
            Logger.scope.launch { Logger.emit(3, instant, "Retrying in ${delayMs}ms...") }
          }
          delay(delayMs)
        }
      }
    }

    // All retries failed
    throw AnalysisSyncException(
      "ZCloud activity sync failed after $maxRetries attempts: " + lastError?.message
    )
  }

  // The forms the frames of these functions (AnalysisSyncContinuation, AnalysisContinuation) call.
  internal suspend fun sync(data: AnalysisData) = syncSession(data)

  /**
   * Each argument is forced non-null with !!, so a null data, list or ID throws
   * NullPointerException instead of starting an upload.
   */
  internal fun uploadRawData(data: AnalysisData?, dataList: List<RawDataRecord>?, activityId: String?, frame: Continuation<Any?>): Any? =
    frame.callSuspend { uploadRawData(data!!, dataList!!, activityId!!) }

  private suspend fun uploadRawData(
    data: AnalysisData,
    dataList: List<RawDataRecord>,
    activityId: String
  ) {
    // This repeats the checks made during activity creation, because this phase can also be
    // reached through the frame-based overload above.
    val tz = data.session.tz ?: TimeZone.currentSystemDefault().id
    if (data.session.startTimestamp == null) {
      throw IncorrectTimeException("Session startTimestamp is null or not aligned")
    }
    if (data.session.endTimestamp == null) {
      throw IncorrectTimeException("Session endTimestamp is null or not aligned")
    }
    val deviceSn = data.session.deviceDescriptor.serialNumber?.value ?: throw IncorrectArgumentsException("Device serial number is null")
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
      val instant = Logger.clock.now()
      Logger.scope.launch { Logger.emit(3, instant, "Uploading raw data for device $deviceSn ($tz)") }
    }
    // Concatenate the sorted record buffers into one payload
    val sortedList = dataList.sortedBy { it.payload.timestamp.epochMillis() }
    var totalSize = 0
    for (record in sortedList) {
      totalSize += record.payload.bytes.size
    }
    // The buffer is filled in two passes, first summing the sizes and then copying. For records of
    // 3 and 5 bytes, the buffer is 8 bytes long and the second record starts at offset 3.
    val bufferData = ByteArray(totalSize)
    var offset = 0
    for (record in sortedList) {
      val bytes = record.payload.bytes
      bytes.copyInto(bufferData, offset)
      offset += bytes.size
    }
    val maxRetries = 3
    var lastError: Throwable? = null

    repeat(maxRetries) { attempt ->
      try {
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
          val instant = Logger.clock.now()
          Logger.scope.launch { Logger.emit(3, instant, "Attempting to upload raw data for activity $activityId") }
        }
        val uploader = uploaderFactory(activityId, data.session.userId)
        var uploaded = false
        // Any emission from the flow counts as success. A flow that completes without emitting
        // raises no error, so the next attempt starts at once with no backoff and lastError left
        // unchanged.
        uploader.upload(bufferData, FileType.PLY).collect { uploaded = true }
        if (uploaded) {
          return
        }
      } catch (error: Throwable) {
        lastError = error
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.config.minLevel) {
          val instant = Logger.clock.now()
          Logger.scope.launch {
            Logger.emit(1, instant, "Failed to upload raw data on attempt ${attempt + 1}: ${error.message}")
          }
        }
        if (attempt < maxRetries - 1) {
          val delayMs = (2.0.pow(attempt) * 250.0).toLong()
          if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
            val instant = Logger.clock.now()
            Logger.scope.launch { Logger.emit(3, instant, "Retrying in ${delayMs}ms...") }
          }
          delay(delayMs)
        }
      }
    }

    throw AnalysisSyncException(
      "ZCloud raw data sync failed after $maxRetries attempts: " + lastError?.message
    )
  }

  @Throws(
    AnalysisSyncException::class,
    IncorrectArgumentsException::class,
    IncorrectStateException::class,
    IncorrectTimeException::class
  )
  /**
   * Both lookups are optional: a session with no activity records skips creation and ID
   * verification, and one with no raw records skips the upload.
   */
  private suspend fun syncSession(data: AnalysisData) {
    // ZCLOUD CLIENT SYNC
    val activityId = data.session.activities.first()
    // The cast checks only that the value is a List, not its element type. A missing entry gives
    // null, and a value of another type throws ClassCastException.
    val records = data.dataMap[ActivityDataSupplier] as List<RawDataRecord>?
    if (records != null) {
      val newId = createActivityWithRetry(data, records)
      if (Logger.sinks.isNotEmpty() && 3 <= Logger.config.minLevel) {
        val instant = Logger.clock.now()
        Logger.scope.launch { Logger.emit(3, instant, "ZCloud activity created: $newId") }
      }
      // This also throws when creation returned null. The raw upload below therefore never runs
      // for an ID the server did not confirm.
      if (newId != activityId) {
        throw IncorrectStateException("Activity ID mismatch: expected $activityId, got $newId")
      }
    }
    // Upload raw data (PLY) to zcloud as well
    val list = data.dataMap[RawDataSupplier] as List<RawDataRecord>?
    if (list != null) {
      uploadRawData(data, list, activityId)
    }
  }
}
