// Stand-in: kotlinx-datetime's format-builder lambdas under their R8 name, by kind, as the ISO and
// RFC 1123 builders (CacheConfigLambda 23 and 28) take them: 0 the 'T' between date and time, 1 a
// fraction of a second, 2 an offset in hours alone (parsed only), 3 the ISO offset, 4 nothing (a
// date without its day of week, parsed only), 5 the day of week and ", ", 6 ":" and the seconds.
package kotlinx.datetime.format

import kotlinx.datetime.UtcOffset

class n_2(private val kind: Int) : (DateTimeFormatBuilder.WithDateTimeComponents) -> Unit {
    override fun invoke(builder: DateTimeFormatBuilder.WithDateTimeComponents) {
        when (kind) {
            0 -> builder.char('T')
            1 -> {
                builder.char('.')
                builder.secondFraction(1, 9)
            }
            2 -> builder.offsetHours()
            3 -> builder.offset(UtcOffset.Formats.ISO)
            4 -> Unit
            5 -> {
                builder.dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
                builder.chars(", ")
            }
            else -> {
                builder.char(':')
                builder.second()
            }
        }
    }
}
