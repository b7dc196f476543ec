package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.ModuleData

/**
 * Represents the identification details of the hardware.
 *
 * This object captures immutable properties such as the unique [id] and the [peerMacAddress]
 * of a specific hardware component.
 */
data class HardwareInfo(
    /** The unique hardware identifier. */
    val id: String,

    /** The physical orientation of the unit (Left, Right, or Global). */
    override val side: DeviceSide,

    /** The peer MAC address. */
    val peerMacAddress: String,

    /** The version */
    val version: String,

    val additionalInfo: Map<String, String>,
) : ModuleData
