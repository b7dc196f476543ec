/*
 * Builds a suspend block that writes a debug line saying the firmware was marked updated. The line
 * carries the "[HH:mm:ss.SSS] " stamp and passes through Logger's transforms in order to every
 * sink, with no level check.
 */
@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

fun logFirmwareMarkedUpdated(instant: Instant): suspend CoroutineScope.() -> Unit = {
    val level = DebugLevel
    val message = StringBuilder("[")
        .append(instant.format(Logger.dateTimeFormat, Logger.utcOffset))
        .append("] ZCloud DFU: Successfully marked firmware as updated")
        .toString()
    val transformedMessage = if (Logger.handlers.isNotEmpty()) {
        // Each transform receives the prior transform's result; with none, the stamped text is
        // sent unchanged.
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
