// Stand-in: kotlinx-datetime's lazily built four-digit offset format under its R8 name (c), as the
// RFC 1123 builder's offset (CacheConfigLambda 27) reads it: "+0000".
package kotlinx.datetime.format

import kotlinx.datetime.UtcOffset

object N0_2 {
    @JvmField
    val c: Lazy<DateTimeFormat<UtcOffset>> = lazy { UtcOffset.Formats.FOUR_DIGITS }
}
