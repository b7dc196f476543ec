package unnamed

/** Redacts URLs (upload and download links carry their credentials in the path and query). */
internal class UrlRedactor : LogMessageTransform {
    val replacement = "[URL-REDACTED]"

    /** The scheme and host stay: "https://host/a?sig=x" becomes "https://host/[URL-REDACTED]". */
    override fun formatMessage(level: LogLevel, message: String): String =
        URL_PATTERN.replace(message) { "${it.groupValues[1]}/$replacement" }

    companion object {
        private val URL_PATTERN = Regex("""(?i)(https?://[^/\s?#]+)[/?#]\S*""")
    }
}
