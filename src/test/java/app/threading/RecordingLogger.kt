package app.threading

import com.datadog.android.api.InternalLogger
import java.util.Collections

/** An InternalLogger that keeps each line: level, targets, message and cause. */
class RecordingLogger : InternalLogger {
    data class Line(val level: InternalLogger.Level, val targets: List<InternalLogger.Target>, val message: String, val cause: Throwable?)

    val lines: MutableList<Line> = Collections.synchronizedList(mutableListOf())

    override fun log(level: InternalLogger.Level, target: InternalLogger.Target, messageBuilder: () -> String, throwable: Throwable?, onlyOnce: Boolean) =
        log(level, listOf(target), messageBuilder, throwable, onlyOnce)

    override fun log(level: InternalLogger.Level, targets: List<InternalLogger.Target>, messageBuilder: () -> String, throwable: Throwable?, onlyOnce: Boolean) {
        lines += Line(level, targets, messageBuilder(), throwable)
    }
}
