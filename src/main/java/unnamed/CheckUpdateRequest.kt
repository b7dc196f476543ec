/*
 * Three required string fields, serialized together with kotlinx.serialization.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CheckUpdateRequest(
    val code: String,
    val fwVersion: String,
    val fwArch: String
)
