/*
 * Maps file extensions and filenames to the two supported upload types, matching
 * case-insensitively.
 */
package com.dalbevio.sdk.api

/**
 * Supported file types for the uploader APIs.
 */
enum class FileType(val extension: String, val mimeType: String) {
    JPG("jpg", "image/jpeg"),
    PLY("ply", "application/octet-stream");

    companion object {
        fun fromExtension(extension: String): FileType? {
            val cleaned = extension.trimStart('.')
            return entries.firstOrNull { it.extension.equals(cleaned, ignoreCase = true) }
        }

        fun fromFilename(filename: String): FileType? {
            // A name without a dot gives an empty extension, so "photo" returns null, while
            // "a.JPG" returns JPG.
            val ext = filename.substringAfterLast('.', "")
            return fromExtension(ext)
        }
    }
}
