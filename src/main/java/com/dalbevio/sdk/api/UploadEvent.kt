package com.dalbevio.sdk.api

/**
 * Progress and completion events emitted by the SDK upload flow.
 */
sealed class UploadEvent {
    /**
     * The byte counts are Long so that files over 2 GB do not overflow.
     */
    data class Progress(val percent: Float, val uploadedBytes: Long, val totalBytes: Long) : UploadEvent()
    data class Completed(val key: String) : UploadEvent()
    data class Failed(val error: Throwable) : UploadEvent()
}
