package strings

/** The string helpers (text.LogStrings) under the name RawDataFrameMessage imports. */
object StringHelpers {
    @JvmStatic
    fun concat(first: String, second: String?, third: String): String = text.LogStrings.concat(first, second, third)
}
