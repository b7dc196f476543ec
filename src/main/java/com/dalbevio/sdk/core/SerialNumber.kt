package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.device.DeviceSide

public data class SerialNumber(
    private val rawValue: String,
) {
    // The serial number with its side letter (L/R) replaced by "x".
    public val value: String
        get() = rawValue.replace(Regex("(ZT\\d+-(?:BA|PS|XX)[A-Z][IS])([LRlr])(?=-)"), "$1x")

    // Replaces the "x" side placeholder with the letter of the given side.
    public fun getModuleValue(side: DeviceSide): String {
        val sideChar = when (side) {
            DeviceSide.Left -> "L"
            DeviceSide.Right -> "R"
            // Global leaves the placeholder as "x".
            DeviceSide.Global -> "x"
        }

        // The side letter is first masked to "x", so a raw value that already carries L or R
        // also gets the letter of the given side.
        return value.replace(Regex("(ZT\\d+-(?:BA|PS|XX)[A-Z][IS])x(?=-)"), "$1$sideChar")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialNumber) return false

        // The side letter is masked before comparing, so serials differing only in L/R are equal
        // and hash alike.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * Shows the raw value, side letter included.
     */
    override fun toString(): String = "SerialNumber(value=$rawValue)"
}
