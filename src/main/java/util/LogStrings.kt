package util

/** The log lines' string helpers (text.LogStrings) under the name some Java lines import. */
object LogStrings {
    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: String): String = text.LogStrings.appendLong(builder, value, suffix)
}
