/*
 * Uploads one file with retries and reports the result on the producer channel. The file is read
 * into memory once, then each attempt asks the API for an upload target and PUTs the bytes with
 * streaming progress events. A non-success status throws, and the inner catch retries after an
 * exponential delay; the last failed attempt sends Failed. Setup errors, such as an undeterminable
 * type or a missing file, reach the outer catch and are also sent as Failed. Cancellation is
 * rethrown at both levels.
 */
package unnamed

import com.dalbevio.sdk.api.FileType
import com.dalbevio.sdk.api.UploadEvent
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import java.io.File
import kotlin.math.pow
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val LEVEL_ERROR = 1
private const val LEVEL_DEBUG = 3

/** Base of the exponential back-off between attempts, in milliseconds. */
private const val RETRY_BASE_DELAY_MS = 250.0

/**
 * Uploads a single file with retries and reports the outcome on the producer channel
 * as [UploadEvent.Completed] or [UploadEvent.Failed].
 */
internal suspend fun ProducerScope<UploadEvent>.uploadCoroutine(
  fileType: FileType?,
  filePath: String,
  maxRetries: Int,
  fileUploader: FileUploader,
  chunkSize: Int,
) {
  var lastError: Throwable? = null
  try {
    // An explicit fileType wins over the filename guess; if both are null the exception goes to
    // the outer catch and becomes a Failed event.
    val detectedType = fileType ?: FileType.fromFilename(filePath)
    ?: throw IllegalArgumentException(
      "Cannot determine file type from: $filePath. Please provide fileType parameter.",
    )
    val fileName = filePath.substringAfterLast('/')
    logIfEnabled(LEVEL_DEBUG) {
      "Preparing upload of $fileName with file type $detectedType"
    }

    val file = File(filePath)
    if (!file.exists()) {
      throw IllegalArgumentException("File not found: $filePath")
    }
    // The bytes are read once and reused by every attempt, so the whole file stays in memory for
    // the entire retry loop.
    val fileBytes = file.readBytes()

    for (index in 0 until maxRetries) {
      val attempt = index + 1
      try {
        logIfEnabled(LEVEL_DEBUG) {
          "Attempt $attempt for uploading $fileName"
        }
        val target = fileUploader.api.requestUploadTarget(fileName, attempt)
        logIfEnabled(LEVEL_DEBUG) {
          "Received upload target $target"
        }
        // When the target reports the file as already uploaded, no bytes are sent and its key is
        // reported as Completed.
        if (target.alreadyUploaded) {
          send(UploadEvent.Completed(target.fileKey))
          return
        }
        val progressInterval = fileUploader.progressInterval(fileBytes.size)
        val response = fileUploader.httpClient.put(target.url) {
          setBody(
            ProgressByteArrayContent(fileBytes, chunkSize, progressInterval) { sent, total ->
              send(UploadEvent.Progress(sent.toFloat() / total * 100f, sent, total))
            },
          )
          header(HttpHeaders.ContentType, detectedType.mimeType)
          header(HttpHeaders.ContentLength, fileBytes.size.toString())
        }
        if (!response.status.isSuccess()) {
          val statusCode = response.status.value
          val errorBody = response.body<String>()
          throw RuntimeException("Upload failed with HTTP $statusCode: $errorBody")
        }
        logIfEnabled(LEVEL_DEBUG) {
          "Upload succeeded (${fileBytes.size} bytes)"
        }
        send(UploadEvent.Completed(target.fileKey))
        return
      } catch (e: Throwable) {
        // Cancellation must propagate, or a cancelled upload would be retried or reported as a
        // failure.
        if (e is CancellationException) throw e
        lastError = e
        logIfEnabled(LEVEL_ERROR) {
          "Upload attempt $attempt failed: ${e.message}"
        }
        if (attempt >= maxRetries) {
          send(UploadEvent.Failed(e))
          return
        }
        // The delay doubles per attempt: attempt 1 waits 250 ms, attempt 2 waits 500 ms, attempt 3
        // waits 1000 ms.
        val delayMillis = (2.0.pow(attempt - 1) * RETRY_BASE_DELAY_MS).toLong()
        logIfEnabled(LEVEL_DEBUG) {
          "Retrying in ${delayMillis}ms"
        }
        delay(delayMillis)
      }
    }
    // This is reached only when maxRetries is zero or negative, since the loop returns on its last
    // attempt; lastError is then null and the generic exception is used.
    val failure = lastError ?: RuntimeException("Upload failed after $maxRetries attempts")
    send(UploadEvent.Failed(failure))
  } catch (ex: Throwable) {
    if (ex is CancellationException) throw ex
    logIfEnabled(LEVEL_ERROR) {
      "Unhandled exception in upload coroutine: ${ex.message}"
    }
    send(UploadEvent.Failed(ex))
  }
}

/** Writes the message on the logger's scope when a sink is attached and [level] is enabled. */
@OptIn(ExperimentalTime::class)
private inline fun logIfEnabled(level: Int, crossinline message: () -> String) {
  if (Logger.sinks.isNotEmpty() && level <= Logger.minLevel.priority) {
    val instant = Logger.clock.now()
    // The timestamp is taken before launching, but message() is built later inside the launched
    // coroutine.
    Logger.scope.launch {
      Logger.sinks.forEach { it.write(level, instant, message()) }
    }
  }
}
