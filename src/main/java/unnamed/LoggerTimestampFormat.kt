package unnamed

/** How TimestampFormat renders a time. */
enum class LoggerTimestampFormat { ISO_8601, RFC_3339, READABLE, READABLE_OFFSET, NAIVE }

typealias TimeFormat = LoggerTimestampFormat
