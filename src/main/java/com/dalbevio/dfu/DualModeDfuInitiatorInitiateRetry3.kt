/*
 * Returns a suspend block that logs that retrying stopped after a cancellation. The closing "] "
 * after the timestamp is part of the message text passed to LogFormat.timestampedMessage, not
 * appended on its own.
 */
package com.dalbevio.dfu

import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Entry written when retrying stops because the operation was canceled.
internal fun dualModeDfuInitiatorInitiateRetry3(
    now: Instant,
    level: LogLevel
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    var message = LogFormat.timestampedMessage(
        now,
        Logging.timeZone,
        Logging.timeFormat,
        builder,
        "] Operation was canceled, not retrying further"
    )
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        // The level passed in is the one forwarded, so the caller picks how severe a cancellation
        // is.
        sink.log(level, message)
    }
}
