/*
 * Serializable response describing a media file's name, MIME type, key and URL.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MediaFileTemplateResponse(
    val name: String,
    val mimetype: String,
    val key: String,
    val url: String,
)
