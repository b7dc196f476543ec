/*
 * Forwards each collected DfuEvent module-data value unchanged into the producer channel, piping a
 * flow into it.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class StartEventCollector(
    private val scope: ProducerScope<GenericModuleData<DfuEvent>>
) : FlowCollector<GenericModuleData<DfuEvent>> {
    override suspend fun emit(value: GenericModuleData<DfuEvent>) {
        scope.send(value)
    }
}
