// Stand-in: Datadog NDK's crash log, as the native crash handler writes it (JSON): the signal, its
// name, the time, the message and the stack trace.
package com.datadog.android.ndk.internal

data class NdkCrashLog(
    val signal: Int,
    val timestamp: Long,
    val signalName: String,
    val message: String,
    val stacktrace: String,
)
