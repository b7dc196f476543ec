// Stand-in: kotlinx-datetime's Instant.format(format, offset) under its R8 name c_2.a; the real one.
package kotlinx.datetime

import kotlin.time.Instant
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

object c_2 {
    @JvmStatic
    fun a(instant: Instant, format: DateTimeFormat<DateTimeComponents>, offset: UtcOffset): String =
        instant.format(format, offset)
}
