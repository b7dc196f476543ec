package unnamed

/**
 * Equality and hashing cover url, key and alreadyUploaded together.
 */
data class UploadUrlInfo(
    val url: String,
    val key: String,
    val alreadyUploaded: Boolean
) {
    /** The stored file's key, as the upload's Completed event names it. */
    val fileKey: String get() = key
}
