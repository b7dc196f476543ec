package com.dalbevio.dfu

/**
 * The two ways of putting a device into DFU. Single and Dual are the only modes.
 */
sealed class DfuMode {
    object Single : DfuMode()
    object Dual : DfuMode()
}
