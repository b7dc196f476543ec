/*
 * Both fields have defaults, so an empty object decodes to uploaded false and putUrl null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class DataFileUrlResponse(
    val uploaded: Boolean = false,
    val putUrl: String? = null
)
