/*
 * Writes one log line announcing a firmware upload: the target version label gets the module
 * identifier and a timestamp prefixed, then passes through each Logger2 filter and goes to every
 * sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import kotlinx.datetime.toLocalDateTime
import unnamed.LogLevel
import unnamed.Logger2

internal inline fun logDfuUploadStart(
  now: kotlin.time.Instant,
  level: LogLevel,
  targetVersion: Version,
  descriptor: ModuleDescriptor,
) {
  val timestamp = Logger2.timestampFormat.format(now.toLocalDateTime(Logger2.utcOffset))
  var message = Logger2.labelValue(label = "Starting dfu upload", value = targetVersion)
    .let { Logger2.prefixWith(descriptor.identifier, it) }
    .let { "[$timestamp] $it" }
  if (Logger2.filters.isNotEmpty()) {
    // Filters apply in list order, so with filters a and b the sink gets b(a(message)).
    message = Logger2.filters.fold(message) { acc, filter ->
      filter.formatMessage(level, acc)
    }
  }
  Logger2.sinks.forEach { it.log(level, message) }
}
