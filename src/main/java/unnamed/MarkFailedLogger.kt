/*
 * Builds a suspend block that writes an error line, "[HH:mm:ss.SSS] ", then a firmware-update
 * failure message whose status comes from result.f().a. The text passes through Logger's
 * transforms in order and goes to every sink, without a level check.
 */
@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

fun logMarkUpdatedFailed(instant: Instant, result: aa.c_2): suspend CoroutineScope.() -> Unit = {
    val level = ErrorLevel
    val message = StringBuilder("[")
        .append(instant.format(Logger.dateTimeFormat, Logger.utcOffset))
        .append("] ")
        .append("ZCloud DFU: Mark as updated failed with status ${result.f().a}")
        .toString()
    val transformedMessage = if (Logger.handlers.isNotEmpty()) {
        // The first transform sees the stamped message, and each later one sees the previous
        // output.
        Logger.handlers.fold(message) { acc, func ->
            func.formatMessage(level, acc)
        }
    } else {
        message
    }
    Logger.sinks.forEach {
        it.log(level, transformedMessage)
    }
}
