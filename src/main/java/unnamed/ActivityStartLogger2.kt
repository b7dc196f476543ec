/*
 * Builds a suspend block that logs an activity's start at info level. It stamps "[HH:mm:ss.SSS] "
 * and adds a formatHeader line around "activity: <code>", then passes the text through Logger's
 * transforms and on to every sink, with no level check.
 */
@file:OptIn(ExperimentalTime::class)

package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

fun logActivityStart(instant: Instant, activity: Cache_activity): suspend CoroutineScope.() -> Unit = {
    val level = InfoLevel
    val message = StringBuilder("[")
        .append(instant.format(Logger.dateTimeFormat, Logger.utcOffset))
        .append("] ")
        .append(formatHeader("start " + Logger.labelValue(activity.code, "activity"), "-"))
        .toString()
    val transformedMessage = if (Logger.handlers.isNotEmpty()) {
        // Each transform receives the previous one's output; with no transforms the stamped text
        // goes out unchanged.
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
