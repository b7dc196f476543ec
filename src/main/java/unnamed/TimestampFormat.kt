/*
 * Renders epoch-millisecond times as text in a chosen zone and TimeFormat. The main format method
 * converts to local date-time and zone offset, picks a layout for each format, and can append the
 * raw millis. The other methods fill in defaults or shift Timestamp2 values before calling it.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime

object TimestampFormat {
  fun format(
      epochMillis: Long,
      timeFormat: TimeFormat,
      zone: TimeZone,
      withTimestamp: Boolean
  ): String {
    val instant = Instant.fromEpochMilliseconds(epochMillis)
    val local = instant.toLocalDateTime(zone)
    val systemOffset = zone.offsetAt(instant)

    val formatted =
        when (timeFormat) {
          TimeFormat.ISO_8601,
          TimeFormat.RFC_3339 -> local.toString() + systemOffset.toString().replace(":", "")
          TimeFormat.READABLE -> "${local.date} ${local.time} ${zone.id}"
          // Zero-pads month, day, hour, minute and second to two digits and drops fractional
          // seconds, then appends the offset.
          TimeFormat.READABLE_OFFSET ->
              "${local.year}-${local.month.number.toString().padStart(2, '0')}-${
        local.day.toString().padStart(2, '0')
      } " + "${local.hour.toString().padStart(2, '0')}:${local.minute.toString().padStart(2, '0')}:${local.second.toString().padStart(2, '0')} $systemOffset"
          TimeFormat.NAIVE -> local.toString()
        }

    return if (withTimestamp) {
      "$formatted (ts=$epochMillis)"
    } else {
      formatted
    }
  }

  /** [timestamp] as the analysis log lines print it (TimestampFormatter). */
  fun format(timestamp: Timestamp2, defaults: Int): String = TimestampFormatter.format(timestamp, defaults)

  fun formatIso8601(epochMillis: Long, zone: TimeZone = TimeZone.currentSystemDefault()): String =
      format(epochMillis, TimeFormat.ISO_8601, zone, withTimestamp = false)

  /**
   * Adds offsetMs to realTimestampMillis before formatting, so offsetMs 500 shows a time half a
   * second later.
   */
  internal fun formatDefault(
      timestamp: Timestamp2,
      timeFormat: TimeFormat = TimeFormat.ISO_8601,
      zone: TimeZone = TimeZone.currentSystemDefault(),
      offsetMs: Int = 0,
      withTimestamp: Boolean = false
  ): String =
      format(
          epochMillis = timestamp.realTimestampMillis + offsetMs,
          timeFormat = timeFormat,
          zone = zone,
          withTimestamp = withTimestamp
      )
}
