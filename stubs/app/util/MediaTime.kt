// Stand-in: Media3's time conversion under an invented name: milliseconds to microseconds (the
// unset time, Long.MIN_VALUE + 1, and the end of source, Long.MIN_VALUE, kept as they are).
package app.util

object MediaTime {
    fun msToUs(timeMs: Long): Long = if (timeMs == Long.MIN_VALUE || timeMs == Long.MIN_VALUE + 1) timeMs else timeMs * 1000
}
