package unnamed

/** Masks JSON web tokens, keeping their first and last four characters. */
internal class TokenMasker : LogMessageTransform {
    val mask = "****"

    override fun formatMessage(level: LogLevel, message: String): String =
        TOKEN_PATTERN.replace(message) { "${it.value.take(4)}$mask${it.value.takeLast(4)}" }

    companion object {
        // Three base64url parts separated by dots, the header starting with "eyJ" ({").
        private val TOKEN_PATTERN = Regex("""eyJ[A-Za-z0-9_-]+\.[A-Za-z0-9_-]+\.[A-Za-z0-9_-]+""")
    }
}
