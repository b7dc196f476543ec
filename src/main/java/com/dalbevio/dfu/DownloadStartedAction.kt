/*
 * Marks the start of a firmware download. It logs the payload info together with the device, then
 * sends a Global-side DownloadStarted event into the producer channel.
 */
package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

import unnamed.LogTag
import unnamed.info
import unnamed.toModuleData

internal class DownloadStartedAction(
    private val scope: ProducerScope<GenericModuleData<DfuEvent>>,
    private val info: DfuPayloadInfo,
    private val impl: DfuServiceImpl
) : suspend (FlowCollector<DownloadEvent>) -> Unit {
    /** The download's onStart step, as StartUpdateCoroutine hands it over. */
    override suspend fun invoke(collector: FlowCollector<DownloadEvent>) = run(collector)

    /**
     * The collector is never used. This step emits nothing into the download flow itself and
     * writes only to the outer producer channel.
     */
    suspend fun run(collector: FlowCollector<*>) {
        info(LogTag.Dfu) { "Firmware download started: $info (${impl.device})" }
        scope.send(toModuleData(DeviceSide.Global, DfuEvent.DownloadStarted))
    }
}
