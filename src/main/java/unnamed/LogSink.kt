package unnamed

/**
 * Where the logger's finished lines go (the Datadog sink is one). Callers name the same calls
 * write and printEntry.
 */
interface LogSink {
    fun log(level: LogLevel, message: String)

    fun setTag(scope: Scope, value: String)

    fun write(level: LogLevel, message: String) = log(level, message)

    fun printEntry(level: LogLevel, message: String) = log(level, message)
}
