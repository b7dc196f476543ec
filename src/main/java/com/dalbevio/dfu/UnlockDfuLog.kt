package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import kotlinx.datetime.format
import unnamed.LogLevel
import unnamed.Logger2

/**
 * Builds the timestamped "unlocking dfu" line, runs it through the logger's message
 * transforms and hands the result to every sink.
 */
suspend fun logUnlockDfu(
  now: Instant,
  level: LogLevel,
  side: DeviceSide,
  moduleDescriptor: ModuleDescriptor
) {
  // Handlers and sinks see only the finished line, so the side and the descriptor prefix are fixed
  // before any transform runs.
  val eventMessage = "Unlocking dfu on the $side..."
  val messageWithPrefix = Logger2.prefixWith(moduleDescriptor.identifier, eventMessage)
  val timestamp = "[${now.format(Logger2.dateTimeFormat, Logger2.utcOffset)}] "
  var line = buildString {
    append(timestamp)
    append(messageWithPrefix)
  }
  // Each handler receives the previous handler's output, so handler order decides the final text
  // that every sink gets.
  Logger2.handlers.forEach { line = it.formatMessage(level, line) }
  Logger2.sinks.forEach { it.log(level, line) }
}
