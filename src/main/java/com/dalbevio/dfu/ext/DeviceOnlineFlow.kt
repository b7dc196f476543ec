/*
 * Wraps a descriptor flow so each collector receives only descriptors whose identifier appears
 * among the map's values, filtering through DeviceOnlineFilter on every collect call.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeviceOnlineFlow(
    private val source: Flow<ModuleDescriptor>,
    private val deviceDescriptors: Map<String, ModuleDescriptor>
) : Flow<ModuleDescriptor> {
    override suspend fun collect(collector: FlowCollector<ModuleDescriptor>) {
        source.collect(DeviceOnlineFilter(collector, deviceDescriptors))
    }
}
