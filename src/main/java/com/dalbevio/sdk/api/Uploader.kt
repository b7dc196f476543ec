package com.dalbevio.sdk.api

import kotlinx.coroutines.flow.Flow

/**
 * The path overload allows a null fileType, but the in-memory overload requires one, because a
 * ByteArray carries no filename to read a type from.
 */
interface Uploader {
    companion object {
        /**
         * This is 65,536 bytes per chunk.
         */
        const val DEFAULT_CHUNK_SIZE = 64 * 1024  // 64 KB
        const val DEFAULT_MAX_ATTEMPTS = 3
    }

    /**
     * Upload a file by path.
     *
     * @param filePath Filesystem path to the file on the device.
     * @param fileType Optional file type; may be null.
     * @param chunkSize Upload chunk size in bytes.
     * @param maxAttempts Maximum number of attempts.
     */
    fun upload(
        filePath: String,
        fileType: FileType? = null,
        chunkSize: Int = DEFAULT_CHUNK_SIZE,
        maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    ): Flow<UploadEvent>

    /**
     * Upload in-memory data using a known file type.
     *
     * @param data Binary data to upload.
     * @param fileType Required file type.
     * @param chunkSize Upload chunk size in bytes.
     * @param maxAttempts Maximum number of attempts.
     */
    fun upload(
        data: ByteArray,
        fileType: FileType,
        chunkSize: Int = DEFAULT_CHUNK_SIZE,
        maxAttempts: Int = DEFAULT_MAX_ATTEMPTS,
    ): Flow<UploadEvent>
}
