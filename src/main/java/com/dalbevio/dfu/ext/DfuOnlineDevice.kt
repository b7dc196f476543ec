package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor

// What the DFU scan waits on (Flow<DfuOnlineDevice>.waitForDeviceToBeOnline): the scan's devices
// are module descriptors (as DeviceOnlineFilter reads them), told apart by their identifier, the
// module's MAC address.

/** A device the DFU scan saw online. */
typealias DfuOnlineDevice = ModuleDescriptor

/** How the DFU scan tells devices apart: the module's identifier (its MAC address). */
typealias DfuIdentifier = String

/** A module the DFU waits for. */
typealias DfuModule = ModuleDescriptor

val DfuOnlineDevice.dfuIdentifier: DfuIdentifier get() = identifier
