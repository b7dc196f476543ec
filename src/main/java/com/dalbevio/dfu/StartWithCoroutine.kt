/*
 * Runs a firmware update as a producer, on one given side or on every module, and sends its
 * progress into the channel. Each target first gets Preparing, then the initiator starts the
 * update and reports which modules to target and whether uploads may run concurrently. The upload
 * to those modules follows, forwarding its events through send. Then Installing is emitted, the
 * initiator is terminated, the firmware is marked as updated, and Completed is emitted.
 */
package com.dalbevio.dfu

import kotlinx.coroutines.channels.ProducerScope
import unnamed.DeviceInfoFetcher
import unnamed.Logger2
import unnamed.toModuleData
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.HardwareInfo
import com.dalbevio.sdk.core.exception.NotAvailableException

private suspend fun ProducerScope<GenericModuleData<DfuEvent>>.start(
    side: DeviceSide?,
    service: DfuServiceImpl,
    version: Version,
    firmwareUrl: String,
) {
    Logger2.info { "Starting DFU $version from $firmwareUrl on $side of ${service.device}" }

    // A null side means every module from allModules(), while a given side becomes a one-element
    // set.
    val devices = side?.let { setOf(it) } ?: service.device.model.allModules()

    // Send a preparing event for every side into the producer's channel
    for (device in devices) {
        send(toModuleData(device, DfuEvent.Preparing))
    }

    val dfuInitiator = service.dfuInitiatorFactory.get(
        devices,
        service.device,
        service.requestManager,
    )

    // The modules returned here, not the requested sides, are what the upload and terminate steps
    // act on.
    val affectedModules = dfuInitiator.initiate(
        devices,
        service.device,
        service.requestManager,
    )

    val supportsConcurrentUpload = dfuInitiator.supportConcurrentUploads(
        service.device,
        service.requestManager,
    )

    service.uploadFirmwareToAllTargets(
        this,
        affectedModules,
        version,
        firmwareUrl,
        supportsConcurrentUpload,
        { send(it) }
    )

    service.emitEvent(this, devices, DfuEvent.Installing)
    dfuInitiator.terminate(affectedModules, service.device, service.requestManager)

    // Any failure in this block, including a missing hardware version, is only logged, so
    // Completed is still emitted.
    runCatching {
        Logger2.info { "Marking firmware as updated on ${service.device}" }
        val serialNumber = (service.deviceInfoService as DeviceInfoFetcher).fetchSerialNumber()
        val moduleDescriptor = service.device.getModuleDescriptor().copy(serialNumber = serialNumber)
        // Get hardware version from the side of the update
        val sideHardwareInfo = (service.deviceInfoService as DeviceInfoFetcher).fetchHardwareInfo()
            .get(side ?: service.device.model.mainModule) as HardwareInfo?
        val hardwareVersion = sideHardwareInfo?.version
            ?: throw NotAvailableException("Could not get hardware version")
        service.dfuApi.markAsUpdated(
            moduleDescriptor,
            hardwareVersion,
            version
        )
    }.onFailure { error ->
        Logger2.warning { "Could not mark firmware as updated on ${service.device}: $error" }
    }

    service.emitEvent(this, devices, DfuEvent.Completed)
}

/** DfuServiceImpl.startWith's producer block under the name the class gives it. */
internal fun StartWithAction(side: DeviceSide?, service: DfuServiceImpl, version: Version, firmwareUrl: String):
    suspend ProducerScope<GenericModuleData<DfuEvent>>.() -> Unit = { start(side, service, version, firmwareUrl) }
