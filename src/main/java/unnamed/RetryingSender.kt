package unnamed

import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class RetryingSender(private val client: RequestManager) {
    suspend fun sendWithRetry(dataTypes: Set<SensorDataPacket>, includeHeader: Boolean) {
        val retryDelay = 0.seconds
        var currentRetry = 1
        val maxRetries = 3

        // At most three attempts with no pause between them; cancellation and the third failure
        // are rethrown.
        while (true) {
            if (currentRetry > maxRetries) {
                // Unreachable: the last attempt either returns or throws
                throw IncorrectStateException("This should never happen")
            }

            val result = runCatching {
                val tag = "retry_$currentRetry"
                try {
                    client.writeSuspend(
                        RawDataEnableAction(
                            sampleRate = 0x1e,
                            requestImu = SensorDataPacket.Imu in dataTypes,
                            includeHeaderInRawData = includeHeader,
                        )
                    )
                    // Non-local return out of sendWithRetry: the first successful write ends the
                    // loop.
                    return
                } catch (e: Throwable) {
                    Logger.error(tag, e)
                    e.printTrace()
                    // The exception is converted before leaving runCatching, so the checks below
                    // see only the converted type.
                    throw e.toDalbevioException()
                }
            }

            result.exceptionOrNull()?.let { normalizedException ->
                Logger.error("Request retry $currentRetry failed.", normalizedException)

                // Cancellation is never retried.
                if (normalizedException is OperationCanceledException) {
                    Logger.error("Request cancelled")
                    throw normalizedException
                }

                // The last allowed attempt rethrows, so the guard at the loop top is never
                // reached.
                if (currentRetry == maxRetries) {
                    throw normalizedException
                }
            }

            delay(retryDelay)
            currentRetry++
        }
    }

    /**
     * Sends a raw data enable action without IMU data or headers, ignoring any failure.
     */
    suspend fun ensureConnected() {
        // Any failure is discarded, so callers cannot tell whether the write succeeded.
        runCatching {
            client.writeSuspend(
                RawDataEnableAction(
                    sampleRate = 0x3e,
                    requestImu = false,
                    includeHeaderInRawData = false,
                )
            )
        }
    }

    /** An activity started: the device sends the raw data of [dataTypes] (with headers if asked). */
    suspend fun onActivityStarted(dataTypes: Set<SensorDataPacket>, includeHeader: Boolean) =
        sendWithRetry(dataTypes, includeHeader)

    /** The activity stopped: the device goes back to raw data without IMU data or headers. */
    suspend fun onActivityStopped() = ensureConnected()
}

/** An error line now, with [error] appended when given. */
private fun Logger.error(message: String, error: Throwable? = null) =
    error { if (error == null) message else formatError(message, error) }
