/*
 * Log transform that replaces each serial-shaped token with a fixed marker, whatever the level.
 */
package unnamed

import kotlin.text.Regex

/** Redacts hardware serial numbers. */
class SerialRedactor : LogMessageTransform {
    private val replacement = "[SERIAL-REDACTED]"

    override fun formatMessage(level: Logger2Level, message: String): String =
        SERIAL_PATTERN.replace(message, replacement)

    companion object {
        // Case-sensitive; the trailing \S+ takes the rest of the token up to whitespace.
        private val SERIAL_PATTERN = Regex("ZT\\d+-(?:BA|PS|XX)[A-Z][IS][LRlrx]-\\S+")
    }
}
