/*
 * Converts a device time in seconds to nanoseconds and wraps it in a Timestamp. The Timestamp's
 * aligned value is the offset the time source gives for that moment. A KeyedLazyProvider is first
 * resolved with key 0, and the resolved source supplies the offset. A Timestamp that already
 * carries an aligned value is rejected with IncorrectStateException.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime

object TimestampAligner {
    @OptIn(ExperimentalTime::class)
    @JvmStatic
    fun toNanos(value: Long, unit: DurationUnit): Long {
        // The conversion goes through Double, so 3 seconds becomes 3000000000 nanoseconds; results
        // beyond the Long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        return Duration.convert(value.toDouble(), unit, DurationUnit.NANOSECONDS).toLong()
    }

    @Throws(IncorrectStateException::class)
    fun alignTimestamp(timestamp: Long, timeSource: TimeSource): Timestamp {
        val timestamp = toNanos(timestamp, DurationUnit.SECONDS)

        val alignedTimestamp = Timestamp(timestamp)

        if (alignedTimestamp.alignedValue != null) {
            throw IncorrectStateException("This timestamp is already aligned.")
        }

        alignedTimestamp.alignedValue =
            when (timeSource) {
                is KeyedLazyProvider -> timeSource.resolve(0L).offsetAt(timestamp)
                else -> timeSource.offsetAt(timestamp)
            }

        return alignedTimestamp
    }

    /** [alignTimestamp] under the name FrameMapper calls it by. */
    fun align(timestamp: Long, timeSource: TimeSource): Timestamp = alignTimestamp(timestamp, timeSource)
}

/** This device time (seconds) as a timestamp aligned to real time by [timeSource]. */
fun Long.getSaturn(timeSource: TimeSource): Timestamp = TimestampAligner.alignTimestamp(this, timeSource)
