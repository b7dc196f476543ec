package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.ModuleData
import com.dalbevio.sdk.core.Version

/**
 * Represents the firmware [version] installed on the device and its [side].
 */
data class FirmwareInfo(
    /** The semantic [Version] of the software installed on the device. */
    val version: Version,
    override val side: DeviceSide
) : ModuleData
