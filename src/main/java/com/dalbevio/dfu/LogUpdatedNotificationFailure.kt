/*
 * Logs a failed firmware-updated notification: Logger2.formatError combines the fixed text with
 * the error, then the device id and timestamp are prefixed before filtering and delivery to every
 * sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.dfu

import kotlinx.datetime.toLocalDateTime
import unnamed.LogLevel
import unnamed.Logger2

internal inline fun logUpdatedNotificationFailure(
  now: kotlin.time.Instant,
  level: LogLevel,
  impl: DfuServiceImpl,
  error: Throwable,
) {
  val timestamp = Logger2.timestampFormat.format(now.toLocalDateTime(Logger2.utcOffset))
  var message = Logger2.formatError("Failed to send firmware updated notification to backend", error)
    .let { Logger2.prefixWith(impl.device.id(), it) }
    .let { "[$timestamp] $it" }
  // An empty filter list leaves the message unchanged.
  if (Logger2.filters.isNotEmpty()) {
    message = Logger2.filters.fold(message) { acc, filter ->
      filter.formatMessage(level, acc)
    }
  }
  Logger2.sinks.forEach { it.log(level, message) }
}
