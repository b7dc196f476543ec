/*
 * Only updatable is required; every other field falls back to null when it is missing from the
 * decoded input.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class CheckUpdateResponse(
    val updatable: Boolean,
    val url: String? = null,
    val type: String? = null,
    val arch: String? = null,
    val version: String? = null,
    val unsupported: Boolean? = null
)
