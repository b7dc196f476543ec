// Stand-in: Datadog's BatchProcessingLevel: a() is how many batches one upload job sends at most.
package com.datadog.android.core.configuration

enum class BatchProcessingLevel(private val maxBatchesPerUploadJob: Int) {
    LOW(1), MEDIUM(10), HIGH(100);

    fun a(): Int = maxBatchesPerUploadJob
}
