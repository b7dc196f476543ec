// Stands in for Datadog's SDK internal logger: writes each message to logcat under "Datadog" at
// its level, with its targets; a message marked onlyOnce is written the first time only.
package com.datadog.android.api

import android.util.Log

class SdkInternalLogger : InternalLogger {
    private val loggedOnce = HashSet<String>()

    override fun log(
        level: InternalLogger.Level,
        target: InternalLogger.Target,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
    ) = log(level, listOf(target), messageBuilder, throwable, onlyOnce)

    override fun log(
        level: InternalLogger.Level,
        targets: List<InternalLogger.Target>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
    ) {
        val message = messageBuilder()
        if (onlyOnce && !synchronized(loggedOnce) { loggedOnce.add(message) }) return
        val priority = when (level) {
            InternalLogger.Level.VERBOSE -> Log.VERBOSE
            InternalLogger.Level.DEBUG -> Log.DEBUG
            InternalLogger.Level.INFO -> Log.INFO
            InternalLogger.Level.WARN -> Log.WARN
            InternalLogger.Level.ERROR -> Log.ERROR
        }
        val cause = if (throwable == null) "" else " ($throwable)"
        Log.println(priority, TAG, "$targets $message$cause")
    }

    companion object {
        const val TAG = "Datadog"
    }
}
