/*
 * Masks MAC addresses inside log messages, keeping their first and last two octets, whatever the
 * level.
 */
package unnamed

internal class MacAddressMasker : LogMessageTransform {

    val mask = "**"

    override fun formatMessage(level: LogLevel, message: String): String {
        // Keeps the first octet and the last two, masks the three in between
        return MAC_PATTERN.replace(message) { match ->
            val delimiter = match.groupValues[2]
            val firstPart = "${match.groupValues[1]}$delimiter$mask$delimiter"
            val lastPart = "$delimiter${match.groupValues[3]}"
            "$firstPart$mask$delimiter$mask$lastPart"
        }
    }

    private companion object {
        /**
         * Backreference \2 requires the same delimiter throughout, e.g. AA:BB:CC:DD:EE:FF becomes
         * AA:**:**:**:EE:FF, while mixed delimiters stay unmasked.
         */
        val MAC_PATTERN = Regex("([0-9A-Fa-f]{2})([:\\-])[0-9A-Fa-f]{2}\\2[0-9A-Fa-f]{2}\\2[0-9A-Fa-f]{2}\\2([0-9A-Fa-f]{2}\\2[0-9A-Fa-f]{2})")
    }
}
