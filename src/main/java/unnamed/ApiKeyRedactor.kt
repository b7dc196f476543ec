/*
 * Log transform that swaps each key-and-value match for one fixed marker, whatever the level.
 */
package unnamed

import kotlin.text.Regex

/** Redacts API keys from log output. */
class ApiKeyRedactor : LogMessageTransform {
    val replacement = "[API-KEY-REDACTED]"

    override fun formatMessage(level: Logger2Level, message: String): String {
        return API_KEY_PATTERN.replace(message) {
            replacement
        }
    }

    companion object {
        /**
         * Case-insensitive; the whole match, name and separator included, is replaced, so apiKey =
         * abc123 becomes [API-KEY-REDACTED].
         */
        private val API_KEY_PATTERN = Regex("""(?i)(api[-_]?key|x-api-key)(\s*[=:]\s*)(?:"[^"]*"|'[^']*'|\S+)""")
    }
}
