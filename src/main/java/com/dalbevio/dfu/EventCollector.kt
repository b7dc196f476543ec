package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import kotlinx.coroutines.flow.FlowCollector as o0_2

/**
 * Each call suspends for as long as the collector's emit does.
 */
internal class EventCollector(private val collector: o0_2<GenericModuleData<DfuEvent>>) {
    suspend fun invokeEvent(data: GenericModuleData<DfuEvent>) = collector.emit(data)
}

/** Forwards each event into [collector], under the name DfuServiceImpl gives it. */
internal fun ConnectedSidesCollector(collector: o0_2<GenericModuleData<DfuEvent>>): suspend (GenericModuleData<DfuEvent>) -> Unit =
    EventCollector(collector)::invokeEvent
