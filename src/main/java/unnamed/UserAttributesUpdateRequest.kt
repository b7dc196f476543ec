package unnamed

import kotlinx.serialization.Serializable

/**
 * All fields are required when decoding because none has a default value.
 */
@Serializable
data class UserProfileRequest constructor(
    val age: Int,
    val gender: String,
    val height: Int,
    val weight: Int,
    val shoeSize: Int,
    val locale: String,
    val tz: String
)

/** The profile update request under the name the cloud client builds it by. */
typealias UserAttributesUpdateRequest = UserProfileRequest
