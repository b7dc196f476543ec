package com.dalbevio.sdk.core.device

/**
 * Classifies the physical location of a [Device].
 */
sealed class DeviceSide private constructor(val name: String) {
    /** Represents a unit on the left side. */
    data object Left : DeviceSide("left")
    /** Represents a unit on the right side. */
    data object Right : DeviceSide("right")
    /** Represents a device that does not have a specific side. */
    data object Global : DeviceSide("global")
}
