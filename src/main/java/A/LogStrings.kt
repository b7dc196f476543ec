package A

/** The string helpers (text.LogStrings) under the name MessageType2 calls. */
object LogStrings {
    @JvmStatic
    fun concat(first: String, second: String?, third: String): String = text.LogStrings.concat(first, second, third)
}
