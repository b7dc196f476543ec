/*
 * Suspends until enough devices whose identifiers are keys of the descriptor map appear on the
 * flow, and returns those identifiers in arrival order. withTimeout throws if too few arrive in
 * time.
 */
package com.dalbevio.dfu.ext

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeout
import unnamed.LogLevel
import unnamed.Logger

suspend fun Flow<DfuOnlineDevice>.waitForDeviceToBeOnline(
    deviceDescriptors: Map<DfuIdentifier, DfuModule?>,
    timeout: Duration,
    amountOfDevices: Int = 1,
    unique: Boolean = true,
): List<DfuIdentifier> = withTimeout(timeout) {
    // filter reads this list and onEach writes it in one sequential collector, so with unique set
    // a repeat is dropped once its first copy is recorded.
    val waitingDevices = mutableListOf<DfuIdentifier>()
    this@waitForDeviceToBeOnline
        .mapNotNull { device -> device.dfuIdentifier.takeIf { it in deviceDescriptors } }
        // When unique, a device that was already found is not counted again
        .filter { !unique || it !in waitingDevices }
        .onEach {
            waitingDevices.add(it)
            Logger.log(LogLevel.Debug) {
                "Devices online: ${waitingDevices.size}/$amountOfDevices $waitingDevices"
            }
        }
        .take(amountOfDevices)
        .toList()
}
