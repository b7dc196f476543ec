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

    /** Logs a failure of the update flow and emits it as [DfuEvent.Failed] for the affected module. */
    private class FailureEmitter(private val side: DeviceSide?, val service: DfuServiceImpl) :
        suspend (FlowCollector<GenericModuleData<DfuEvent>>, Throwable) -> Unit {

        override suspend fun invoke(
            emitter: FlowCollector<GenericModuleData<DfuEvent>>,
            error: Throwable
        ) {
            val device = service.device

            Logger2.error(error) { error.message.orEmpty() }
            emitter.emit(SensorPayloadCodec.toModuleData(side ?: device.model.mainModule, DfuEvent.Failed(error)))
        }
    }

    /**
     * Reads the current firmware and hardware state of the device, looks up an update, downloads it
     * and forwards the events of the following transfer to the producer scope.
     */
    private class StartUpdateCoroutine(private val side: DeviceSide?, val service: DfuServiceImpl) :
        suspend (ProducerScope<GenericModuleData<DfuEvent>>) -> Unit {

        override suspend fun invoke(scope: ProducerScope<GenericModuleData<DfuEvent>>) {

            val device = service.device
            // The fetches below need a connection, so connect only when the last known state is
            // not Connected.
            if (device.getLastConnectionState() != ConnectionState.Connected) {
                device.connect(
                    service.connectTimeout
                )
            }

            // This cast throws ClassCastException if the service is not a DeviceInfoFetcher.
            val deviceInfoFetcher = service.deviceInfoService as DeviceInfoFetcher
            val firmwares = deviceInfoFetcher.fetchFirmwareInfo()

            // With a null side every module's firmware counts. distinct keeps a shared version
            // from being checked twice.
            val firmwareVersions: List<Version> =
                firmwares.filter { matchesSide(side, it) }.values().map { it.version }.distinct()
            if (firmwareVersions.isEmpty()) {
                throw InvalidFirmwareUpdateStateException("Could not get current firmware version")
            }

            val hardwareInfo = deviceInfoFetcher.fetchHardwareInfo()
            // A null side falls back to the main module's hardware version, as the failure emitter
            // does for its event.
            val hardwareVersion: String =
                (hardwareInfo[side ?: device.model.mainModule] as HardwareInfo?)?.version
                    ?: throw InvalidFirmwareUpdateStateException("Could not get hardware version")


            val serialNumber: SerialNumber = deviceInfoFetcher.fetchSerialNumber()

            val descriptor = device.getModuleDescriptor().copy(serialNumber = serialNumber)

            // All device reads are done by this point. The update check and the download run with
            // the device disconnected.
            device.disconnect()

            val versionIterator = firmwareVersions.iterator()

            var target: DfuPayloadInfo? = null

            // The first version that has an update available wins
            while (versionIterator.hasNext()) {
                val version = versionIterator.next()
                target = service.dfuApi.checkUpdate(version, hardwareVersion, descriptor)
                if (target != null) break
            }


            val dfuPayloadInfo = target
                ?: throw FirmwareUpdateNotAvailableException("No firmware update available")

            val downloadFlow = service.dfuApi.downloadDfuPayload(dfuPayloadInfo)

            val intermediateFlow = downloadFlow.onStart(DownloadStartedAction(scope, dfuPayloadInfo, service))

            val downloadResult = SensorPayloadCodec.withTag(intermediateFlow) { "DFU" }
                .onEach(DownloadEventCollectorAction(scope, service))

            // Collecting to the last event drains the whole download, and onEach forwards each
            // event along the way. On an empty flow, last throws NoSuchElementException.
            val event = downloadResult.last()

            // Only a Completed final event starts the transfer. A final Failed event has already
            // been forwarded as DfuEvent.Failed by the onEach action, and it still ends here with
            // an exception.
            if (event is DownloadEvent.Completed) {
                service.startWith(dfuPayloadInfo.version, event.filePath, side)
                    .collect(StartEventCollector(scope))
            } else {
                throw FirmwareDownloadFailedException("DFU payload download did not complete successfully")
            }
        }

        companion object {
            /**
             * A null side matches every firmware entry. Otherwise the entry's side, its second
             * component, must equal it.
             */
            private fun matchesSide(side: DeviceSide?, info: FirmwareInfo) =
                side == null || info.component2() == side

        }
    }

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

    private class EventForwarder(private val scope: ProducerScope<GenericModuleData<DfuEvent>>) :
        suspend (GenericModuleData<DfuEvent>) -> Unit {

        override suspend fun invoke(p1: GenericModuleData<DfuEvent>) {
            scope.send(p1)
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
