/*
 * Turns each download event into a DfuEvent, wrapped as Global-side module data, and sends it into
 * the producer channel. Progress events pass their percent through unchanged. Completion is logged
 * with the device before it is forwarded.
 */
package com.dalbevio.dfu

import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide

import kotlinx.coroutines.channels.ProducerScope

import unnamed.LogTag
import unnamed.info
import unnamed.toModuleData

internal class DownloadEventCollectorAction(
    private val scope: ProducerScope<GenericModuleData<DfuEvent>>,
    private val impl: DfuServiceImpl
) : suspend (DownloadEvent) -> Unit {
    /** The download's onEach step, as StartUpdateCoroutine hands it over. */
    override suspend fun invoke(event: DownloadEvent) = run(event)

    suspend fun run(event: DownloadEvent) {
        when (event) {
            is DownloadEvent.Downloading -> scope.send(
                toModuleData(
                    DeviceSide.Global,
                    DfuEvent.DownloadProgress(event.progressPercent)
                )
            )

            is DownloadEvent.Completed -> {
                info(LogTag.Dfu) { "Firmware download completed (${impl.device})" }
                // send can suspend while the channel's buffer is full, so a slow consumer holds
                // back the download's onEach step.
                scope.send(toModuleData(DeviceSide.Global, DfuEvent.DownloadCompleted))
            }
        }
    }
}
