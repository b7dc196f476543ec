// Stands in for Datadog's InternalLogger (not served as a jar): the SDK's own diagnostics, each
// with a level and the targets it is meant for (the app's developer, Datadog's maintainers, telemetry).
package com.datadog.android.api

interface InternalLogger {
    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    enum class Target { USER, MAINTAINER, TELEMETRY }

    fun log(
        level: Level,
        target: Target,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
    )

    fun log(
        level: Level,
        targets: List<Target>,
        messageBuilder: () -> String,
        throwable: Throwable? = null,
        onlyOnce: Boolean = false,
    )
}
