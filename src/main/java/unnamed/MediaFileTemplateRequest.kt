/*
 * Wraps a single required name string for kotlinx.serialization encoding.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MediaFileTemplateRequest(
    val name: String
)
