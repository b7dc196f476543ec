package text

/** String-building helpers shared by log lines and toString methods. */
object LogStrings {
    /** "Found 2/5 matching items" from (2, 5, "Found ", "/", " matching items"). */
    @JvmStatic
    fun formatCount(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix).toString()

    /** " (333ms/part)" from (333, " (", "ms/part)"). */
    @JvmStatic
    fun formatPart(value: Long, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun concat(first: String, second: String?): String = first + second

    @JvmStatic
    fun concat(first: String, second: String?, third: String): String = first + second + third

    /** Appends [value] and [suffix] to [builder] and returns all it holds. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** A builder holding [prefix], [value] and [suffix]. */
    @JvmStatic
    fun startMessage(prefix: String, value: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendLong(builder: StringBuilder, value: Long, suffix: String): String = builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()

    /** One step of a data class hash: adds the flag's hash, then multiplies. */
    @JvmStatic
    fun combineBooleanHash(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** The same step for an int or a long field: (the value's hash + hash) * multiplier, as DfuUtils has it. */
    @JvmStatic
    fun combineIntHash(value: Int, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier

    @JvmStatic
    fun combineLongHash(value: Long, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier
}
