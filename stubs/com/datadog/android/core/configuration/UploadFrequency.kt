// Stand-in: Datadog's UploadFrequency: a() is the base step, in ms, between uploads.
package com.datadog.android.core.configuration

enum class UploadFrequency(private val baseStepMs: Long) {
    FREQUENT(500L), AVERAGE(1_000L), RARE(5_000L);

    fun a(): Long = baseStepMs
}
