package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

// The helpers the exception mappers (src/main/kotlin/unnamed/ExceptionMapperCoroutine.kt) call,
// under the names and forms they call them by: the error lines, each run in the scope the mapper
// launched it in, and the mapping to the SDK's exceptions.

/** The SDK's exception for any failure, as the mappers name it. */
fun Throwable.mapNativeToDalbevioException() = toDalbevioException()

@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.runLine(line: Any) = (line as suspend CoroutineScope.() -> Unit)(this)

suspend fun CoroutineScope.ReportScannerError(timestamp: Instant, error: Throwable) = runLine(ReportScannerError(timestamp, null, error))

suspend fun CoroutineScope.LogBatteryLevelException(timestamp: Instant, error: Throwable) =
    runLine(LogBatteryLevelException(timestamp, null, error))

suspend fun CoroutineScope.LogRegistrationWaitError(timestamp: Instant, error: Throwable) =
    runLine(LogRegistrationWaitError(timestamp, null, error))

/** The line of a failure mapped to an operation exception. */
fun ExceptionLogCoroutine(timestamp: Instant, error: Throwable) = Logger.write(timestamp, 1, "Operation failed", error)

/** The line of a failure that is logged and let pass. */
fun NonFatalLogCoroutine(timestamp: Instant, error: Throwable) = Logger.write(timestamp, 1, "Non-fatal error", error)
