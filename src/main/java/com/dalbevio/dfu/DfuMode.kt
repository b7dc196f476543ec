package com.dalbevio.dfu

/**
 * Returned by DfuInitiator.isSupported. Single and Dual are the only modes.
 */
sealed class DfuMode {
    object Single : DfuMode()
    object Dual : DfuMode()
}
