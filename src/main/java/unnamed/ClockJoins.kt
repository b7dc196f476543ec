package unnamed

import kotlin.time.DurationUnit
import kotlin.time.Instant

// What AdaptiveClock calls under the names it uses.

/** [this] many [unit]s in nanoseconds, as TimestampAligner converts them. */
fun Long.toNanos(unit: DurationUnit): Long = TimestampAligner.toNanos(this, unit)

/** AdaptiveClock's line for each sample it takes (both values in nanoseconds). */
fun LogLine.timestampAligned(deviceOriginMicros: Long, localOriginMicros: Long): String =
    "\uD83D\uDD52 Updating alignment with deviceTimeNanos=$deviceOriginMicros, epochTimeNanos=$localOriginMicros"

/** AdaptiveClock's line once its fit is updated; [time] is when, as its clock gives it. */
fun LogLine.alignmentUpdated(time: Instant, slopePpm: Double, offsetMicros: Double): String =
    "\uD83D\uDD52 Updated alignment: slope=${slopePpm}ppm, offset=$offsetMicros (fit at $time)"
