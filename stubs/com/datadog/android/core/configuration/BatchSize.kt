// Stand-in: Datadog's BatchSize: a() is the window, in ms, a batch is filled in.
package com.datadog.android.core.configuration

enum class BatchSize(private val windowDurationMs: Long) {
    SMALL(1_000L), MEDIUM(5_000L), LARGE(10_000L);

    fun a(): Long = windowDurationMs
}
