/*
 * Replaces every e-mail-shaped substring of a log message with a fixed marker, whatever the level.
 */
package unnamed

/** Redacts e-mail addresses. */
internal class AddressRedactor : LogMessageTransform {
    val replacement = "[ADDRESS-REDACTED]"

    override fun formatMessage(level: LogLevel, message: String): String =
        ADDRESS_PATTERN.replace(message, replacement)

    companion object {
        // Needs a dot after the @ and a final label of two or more letters.
        private val ADDRESS_PATTERN = Regex("""[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,}""")
    }
}
