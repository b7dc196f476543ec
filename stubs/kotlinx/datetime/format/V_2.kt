// Stand-in: kotlinx-datetime's ISO date format under its R8 name (a = LocalDate.Formats.ISO), as the
// ISO date-time-with-offset builder (CacheConfigLambda 23) starts with it.
package kotlinx.datetime.format

import kotlinx.datetime.LocalDate

object V_2 {
    @JvmStatic
    fun a(): DateTimeFormat<LocalDate> = LocalDate.Formats.ISO
}
