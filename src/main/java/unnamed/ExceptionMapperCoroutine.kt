/*
 * Turns caught throwables into SDK exceptions and can log them along the way. Each logging helper
 * first checks that a sink exists and that the minimum level allows the message. It then reads the
 * clock and launches a log coroutine on the logger scope, so the caller never waits on logging.
 * Helpers declared to return Nothing always throw: some rethrow a converted exception, and others
 * map timeouts and cancellations to specific exceptions. Two helpers only log and then return.
 */
package unnamed

import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.OperationFailedException
import com.dalbevio.sdk.core.exception.OperationInterruptedException
import com.dalbevio.sdk.core.exception.OperationTimeoutException
import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.core.exception.printTrace

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

private fun logScannerError(cause: Throwable) {
    // The timestamp is read before the launch, so it records when the error was caught rather than
    // when the coroutine runs.
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        Logger.scope.launch { ReportScannerError(instant, cause) }
    }
}

private fun ignoreCancellation(cause: Throwable) {
    // Swallows both coroutine and SDK cancellations so the caller can continue. Any other
    // throwable is rethrown unchanged.
    if (cause is CancellationException || cause is OperationCanceledException) return else throw cause
}

private fun mapGlobalTimeout(cause: Throwable): Nothing {
    // Only a coroutine timeout becomes the SDK TimeoutException; every other cause propagates as
    // it is.
    if (cause is TimeoutCancellationException) throw com.dalbevio.sdk.core.exception.TimeoutException("Global timeout reached") else throw cause
}

private fun reportBatteryLevelException(cause: Throwable): Nothing {
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        Logger.scope.launch { LogBatteryLevelException(instant, cause) }
    }
    cause.printTrace()
    // Prints the trace before converting, so the native stack is still visible after it has been
    // mapped.
    throw cause.mapNativeToDalbevioException()
}

// Maps any failure to the SDK's public operation exceptions
private fun mapToOperationException(cause: Throwable): Nothing {
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        Logger.scope.launch { ExceptionLogCoroutine(instant, cause) }
    }
    cause.printTrace()
    val msg = cause.message ?: "Unknown error"
    // The branch order matters: TimeoutCancellationException is a subclass of
    // CancellationException, so it must be matched first. If it were not, a timeout would be
    // reported as a cancellation.
    throw when (cause) {
        is CommunicationFailure -> OperationFailedException(msg)
        is com.dalbevio.sdk.core.exception.TimeoutException, is TimeoutCancellationException -> OperationTimeoutException(msg)
        is CancellationException -> OperationCanceledException(msg)
        is Wb.u_2, is Wb.t_2 -> OperationInterruptedException(msg)
        is DalbevioException -> cause
        else -> cause.mapNativeToDalbevioException()
    }
}

private fun logNonFatalError(cause: Throwable) {
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        Logger.scope.launch { NonFatalLogCoroutine(instant, cause) }
    }
}

/**
 * This is the only helper here with internal visibility. It logs, prints the trace, and then
 * always throws the converted exception.
 */
internal fun reportRegistrationWaitError(cause: Throwable): Nothing {
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        Logger.scope.launch { LogRegistrationWaitError(instant, cause) }
    }
    cause.printTrace()
    throw cause.mapNativeToDalbevioException()
}
