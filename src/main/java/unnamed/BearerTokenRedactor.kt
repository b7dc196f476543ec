package unnamed

/**
 * A [LogMessageTransform] that replaces all Bearer tokens in outgoing log messages with a placeholder.
 *
 * Recognises patterns of the form: `Bearer <token>` (case-insensitive prefix).
 */
internal class BearerTokenRedactor : LogMessageTransform {
    companion object {
        /**
         * The word Bearer itself is replaced as well. A token ends at the first character outside
         * this set, so "Bearer abc.def," keeps its trailing comma.
         */
        private val BEARER_PATTERN = Regex("(?i)Bearer\\s+[A-Za-z0-9\\-_.+/=]+")
    }

    val replacement = "[BEARER-REDACTED]"

    override fun formatMessage(
        level: LogLevel,
        message: String,
    ): String = BEARER_PATTERN.replace(message) { replacement }
}
