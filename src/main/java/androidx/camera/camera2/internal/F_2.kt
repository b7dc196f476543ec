@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.camera2.internal

import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

/** String-building helpers that the log lines and toString methods share. */
object F_2 {
    /** Throws a failed coroutine result; otherwise starts a builder with [start]. */
    @JvmStatic
    fun r(result: Any?, start: String): StringBuilder {
        if (result is Result<*>) {
            result.getOrThrow()
        } else if (result is Result.Failure) {
            throw result.exception
        }
        return StringBuilder(start)
    }

    /** Appends [time] in [format] at [offset], then [suffix]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun z(time: Instant, format: DateTimeFormat<*>, offset: UtcOffset, builder: StringBuilder, suffix: String) {
        builder.append(time.format(format as DateTimeFormat<DateTimeComponents>, offset))
        builder.append(suffix)
    }

    @JvmStatic
    fun z(time: Instant, offset: UtcOffset, format: DateTimeFormat<*>, builder: StringBuilder, suffix: String) =
        z(time, format, offset, builder, suffix)

    /** Appends [first], [second] and [suffix] to [builder] and returns all it holds. */
    @JvmStatic
    fun n(first: String, second: String?, builder: StringBuilder, suffix: String): String {
        builder.append(first)
        builder.append(second)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun s(start: String?): StringBuilder = StringBuilder(start)
}
