package util

/** The log lines' string helpers (text.LogStrings) under the name some Java lines import. */
object LogStrings {
    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: String): String = text.LogStrings.appendLong(builder, value, suffix)

    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String = text.LogStrings.appendBoolean(builder, value, suffix)

    @JvmStatic
    fun combineBooleanHash(hash: Int, multiplier: Int, value: Boolean): Int = text.LogStrings.combineBooleanHash(hash, multiplier, value)
}
