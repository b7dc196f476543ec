package unnamed

/**
 * A log level: a message goes out when its priority is at most the logger's level priority
 * (error, warning and severe 1, info 2, debug 3, data 4, dev 10). The levels are the objects
 * DebugLevel, InfoLevel, ErrorLevel, WarningLevel, SevereLevel, DataLevel and DevLevel; callers
 * also spell them LogLevel.Debug, LogLevel.DEBUG, Severity.Warning, WarnLevel ...
 */
abstract class LogLevel(@JvmField val priority: Int) : LogLevels {
    /** The priority, as some callers read it. */
    @JvmField val value: Int = priority
    @JvmField val severity: Int = priority

    companion object {
        val Debug: LogLevel get() = DebugLevel
        val DEBUG: LogLevel get() = DebugLevel
        val Info: LogLevel get() = InfoLevel
        val INFO: LogLevel get() = InfoLevel
        val InfoLevel: LogLevel get() = unnamed.InfoLevel
        val Warning: LogLevel get() = WarningLevel
        val WARNING: LogLevel get() = WarningLevel
        val WARN: LogLevel get() = WarningLevel
        val Error: LogLevel get() = ErrorLevel
        val ERROR: LogLevel get() = ErrorLevel
        val ErrorLevel: LogLevel get() = unnamed.ErrorLevel
        val Severe: LogLevel get() = SevereLevel
        val Data: LogLevel get() = DataLevel
        val Dev: LogLevel get() = DevLevel
    }
}

typealias Logger2Level = LogLevel
typealias Severity = LogLevel

val DEBUG: LogLevel get() = DebugLevel
val INFO: LogLevel get() = InfoLevel
val WARNING: LogLevel get() = WarningLevel
val ERROR: LogLevel get() = ErrorLevel
val WarnLevel: LogLevel get() = WarningLevel
