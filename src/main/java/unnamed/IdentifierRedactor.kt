/*
 * Replaces each hyphenated UUID in a log message with one fixed marker, at every level.
 */
package unnamed

/** Redacts UUIDs (user, profile and activity identifiers). */
internal class IdentifierRedactor : LogMessageTransform {
    val replacement = "[ID-REDACTED]"

    override fun formatMessage(level: LogLevel, message: String): String =
        UUID_PATTERN.replace(message, replacement)

    companion object {
        // The \b anchors keep longer hex runs from matching partly.
        private val UUID_PATTERN = Regex("""\b[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}\b""")
    }
}
