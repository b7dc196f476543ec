/*
 * All four string fields are required, so decoding fails if any one is missing.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class DfuKeyResponse(
    val mac: String,
    val serial: String,
    val encKey: String,
    val backendPubKey: String
)
