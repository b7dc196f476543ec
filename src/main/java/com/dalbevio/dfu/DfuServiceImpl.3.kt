package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.x0_2
import kotlinx.coroutines.flow.y_2
import kotlinx.coroutines.joinAll

import unnamed.DeviceInfoService
import unnamed.DeviceScanner
import unnamed.RequestManager
import unnamed.ScannerProvider
import unnamed.SideUploadAction
import unnamed.findService
import unnamed.identifierToBytes
import unnamed.toModuleData
import unnamed.withLogTag

import app.collection.o_2

/**
 * Unless requestManager is given, the device itself must implement RequestManager, or construction
 * throws ClassCastException. connectTimeout defaults to 50 seconds.
 */
internal class DfuServiceImpl(
    val device: Device,
    val dfuApi: DfuApi,
    private val scanner: DeviceScanner = ScannerProvider.cacheInstance(),
    val requestManager: RequestManager = device as RequestManager,
    val dfuInitiatorFactory: DfuInitiatorProvider = DefaultDfuInitiatorFactory(dfuApi, scanner),
    val dfuUploader: DfuUploader = createDfuUploader(),
    val connectTimeout: Duration = 50.seconds
) : DfuService {
    /**
     * Looked up on first use, not at construction; the cast throws if the lookup returns anything
     * else, including null.
     */
    val deviceInfoService: DeviceInfoService by lazy {
        findService(device, DeviceInfoService::class) as DeviceInfoService
    }

    /**
     * Sends one copy of the event per side; an empty set sends nothing. Each send may suspend
     * until the channel has room.
     */
    internal suspend fun SendChannel<GenericModuleData<DfuEvent>>.emitEvent(targets: Set<DeviceSide>, event: DfuEvent) {
        targets.forEach { send(toModuleData(it, event)) }
    }

    /**
     * The DfuConfig flag is true only when this side is the device's main module.
     */
    private fun uploadFirmware(
        targetVersion: Version,
        descriptor: ModuleDescriptor,
        firmwarePath: String,
        side: DeviceSide
    ) = dfuUploader.upload(
        descriptor,
        DfuConfig(targetVersion, firmwarePath, side == device.model.mainModule)
    )
        .run { y_2(UploadFirmwareCollector(targetVersion, descriptor), this) }
        .run { UploadFirmwareMapper(this, side) }
        .run { y_2(this, UploadFirmwareErrorHandler(this@DfuServiceImpl, descriptor)) }
        .run { x0_2.w(this, null, 2) }
        .run { x0_2.r(this, SideUploadAction(side, null, 6)) }

    internal suspend fun ProducerScope<GenericModuleData<DfuEvent>>.uploadFirmwareToAllTargets(
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
        targetVersion: Version,
        firmwarePath: String,
        concurrentUploads: Boolean,
        onProgress: suspend (GenericModuleData<DfuEvent>) -> Unit
    ) {
        // A shared flow with no replay: a side's events reach the main-module filter only while
        // that filter is collecting.
        val connectedSides = MutableSharedFlow<GenericModuleData<DfuEvent>>()

        o_2.f1(deviceDescriptors.toList())
            .mapIndexed { _, (side, descriptor) ->
                val sideModules = mutableSetOf<DeviceSide>()
                // Each descriptor entry becomes one launched job, and joinAll below returns only
                // after every one of them has finished.
                val singleModuleUploadJob =
                    uploadFirmware(targetVersion, descriptor, firmwarePath, side)
                        .run { d4.b_2(this, onProgress, 12) }
                        .run {
                            if (side == device.model.mainModule) {
                                // With several targets the main module starts only after
                                // the job watching the other sides has finished.
                                if (deviceDescriptors.size > 1) {
                                    ConnectedSidesFilter(connectedSides, concurrentUploads)
                                        .run { d4.b_2(this, UploadCollector(sideModules), 12) }
                                        .run {
                                            y_2(
                                                this,
                                                AllModulesUpdateCheck(
                                                    sideModules,
                                                    deviceDescriptors,
                                                    this@DfuServiceImpl
                                                ),
                                                4
                                            )
                                        }
                                        .launchIn(this@uploadFirmwareToAllTargets)
                                        .join()
                                }
                                // With a single target the main module is launched at once, with
                                // no wait.
                                this.launchIn(this@uploadFirmwareToAllTargets)
                            } else {
                                // Non-main sides publish their events into connectedSides, which
                                // is what the main module's watcher reads.
                                d4.b_2(this, ConnectedSidesCollector(connectedSides), 12)
                                    .launchIn(this@uploadFirmwareToAllTargets)
                            }
                        }

                singleModuleUploadJob
            }
            .joinAll()
    }

    override suspend fun abort() {
        // Aborts using the identifier of the device's own module descriptor.
        dfuUploader.abort(identifierToBytes(device.getModuleDescriptor().identifier))
    }

    /**
     * Everything logged inside the block carries the "DFU" tag.
     */
    override suspend fun startWith(
        targetVersion: Version,
        firmwarePath: String,
        targetedSide: DeviceSide
    ) = withLogTag(x0_2.i(StartWithAction(targetedSide, this, targetVersion, firmwarePath))) { "DFU" }
        .run { y_2(this, StartWithCatchAction("start_dfu_with_params")) }

    override fun start(targetedSide: DeviceSide) = x0_2.i(StartAction(this, targetedSide))
        .run { y_2(this, StartCatchAction("start_dfu")) }
        .run { y_2(this, FailureEmitter(targetedSide, this@DfuServiceImpl)) }
}
