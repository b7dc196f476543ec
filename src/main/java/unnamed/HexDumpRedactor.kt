package unnamed

class HexDumpRedactor : LogMessageTransform {

    // Colon-separated hex dump followed by its byte count, e.g. "0A:1B:2C:3D (4 Bytes)"
    val hexDumpPattern = Regex("""([0-9A-Fa-f]{2}(?::[0-9A-Fa-f]{2}){2})(?::[0-9A-Fa-f]{2})+ (\(\d+ Bytes\))""")

    /**
     * Replaces the dump and its byte count; dumps under four bytes never match.
     */
    val replacement = "[HEXDUMP-REDACTED]"

    override fun formatMessage(level: LogLevel, message: String): String {
        // Other levels pass through unchanged.
        return if (level == DataLevel) {
            hexDumpPattern.replace(message) {
                replacement
            }
        } else {
            message
        }
    }
}
