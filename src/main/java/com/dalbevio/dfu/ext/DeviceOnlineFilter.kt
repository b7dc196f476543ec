/*
 * Forwards a collected value downstream only when its identifier matches the identifier of some
 * descriptor among the map's values; the map keys are never consulted.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.FlowCollector

public class DeviceOnlineFilter<T>(
    private val collector: FlowCollector<T>,
    private val deviceDescriptors: Map<String, ModuleDescriptor>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Precondition: every value must be a ModuleDescriptor, or this cast throws.
        val desc = value as ModuleDescriptor
        if (deviceDescriptors.values.map { it.identifier }.contains(desc.identifier)) {
            collector.emit(value)
        }
    }
}
