package unnamed

internal class SecretRedactor : LogMessageTransform {
    val replacement: String = "[SECRET-REDACTED]"

    /**
     * Keeps label and separator and replaces only the value: pwd: "a b" becomes pwd:
     * [SECRET-REDACTED].
     */
    override fun formatMessage(level: LogLevel, message: String) = message.replace(secretPattern) {
        "${it.groupValues[1]}${it.groupValues[2]}$replacement"
    }

    companion object {
        // Matches common secret labels followed by `=` or `:` and redacts the value part.
        val secretPattern =
            """(?i)(secret|password|passwd|pwd|credentials?|token)(\s*[=:]\s*)(?:"[^"]*"|'[^']*'|\S+)""".toRegex()
    }
}
