/*
 * Logs that a firmware-updated notification is being sent, prefixing the message with the device
 * id from impl and a timestamp, then applying filters and sinks as the other log helpers do.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.dfu

import kotlinx.datetime.toLocalDateTime
import unnamed.LogLevel
import unnamed.Logger2

internal inline fun logSendingUpdatedNotification(
  now: kotlin.time.Instant,
  level: LogLevel,
  impl: DfuServiceImpl,
) {
  val timestamp = Logger2.timestampFormat.format(now.toLocalDateTime(Logger2.utcOffset))
  var message =Logger2.prefixWith(impl.device.id(), "Sending firmware updated notification to backend")
    .let { "[$timestamp] $it" }
  if (Logger2.filters.isNotEmpty()) {
    // Each filter receives the previous filter's output.
    message = Logger2.filters.fold(message) { acc, filter ->
      filter.formatMessage(level, acc)
    }
  }
  Logger2.sinks.forEach { it.log(level, message) }
}
