package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.dfu.ext.connect
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.device.HardwareInfo
import com.dalbevio.sdk.core.exception.FirmwareDownloadFailedException
import com.dalbevio.sdk.core.exception.FirmwareUpdateNotAvailableException
import com.dalbevio.sdk.core.exception.InvalidFirmwareUpdateStateException
import unnamed.DeviceInfoFetcher
import unnamed.Logger2
import unnamed.SensorPayloadCodec
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class DfuServiceImpl {

    /** Forwards download progress and failures as [DfuEvent]s. */
    private class DownloadEventCollectorAction(
        private val scope: ProducerScope<GenericModuleData<DfuEvent>>,
        private val service: DfuServiceImpl
    ) : suspend (DownloadEvent) -> Unit {

        override suspend fun invoke(event: DownloadEvent) {
            // Download events are always reported for the main module, even when a specific side
            // is being updated.
            val sideOfEvent = service.device.model.mainModule
            when (event) {
                is DownloadEvent.Progress -> scope.send(
                    SensorPayloadCodec.toModuleData(
                        sideOfEvent,
                        DfuEvent.Progress(event.total, event.current, event.percentage)
                    )
                )

                is DownloadEvent.Failed -> scope.send(
                    SensorPayloadCodec.toModuleData(
                        sideOfEvent,
                        DfuEvent.Failed(event.error)
                    )
                )

                // These produce no DfuEvent. Started is announced by DownloadStartedAction when
                // collection begins, before any progress event.
                DownloadEvent.CheckingForUpdate, DownloadEvent.Started -> {}
                else -> {}
            }
        }
    }

    /** Announces the start of the payload download. */
    private class DownloadStartedAction(
        val scope: ProducerScope<GenericModuleData<DfuEvent>>,
        private val dfuPayloadInfo: DfuPayloadInfo,
        val service: DfuServiceImpl
    ) : suspend (FlowCollector<DownloadEvent>) -> Unit {

        override suspend fun invoke(p1: FlowCollector<DownloadEvent>) {
            val sideOfEvent = service.device.model.mainModule
            val data = SensorPayloadCodec.toModuleData(sideOfEvent, DfuEvent.Started(dfuPayloadInfo.version, dfuPayloadInfo.size))
            scope.send(data)
        }
    }

    private class StartEventCollector(private val scope: ProducerScope<GenericModuleData<DfuEvent>>) :
        FlowCollector<GenericModuleData<DfuEvent>> {

        override suspend fun emit(value: GenericModuleData<DfuEvent>) {
            scope.send(value)
        }
    }
}
