/*
 * Runs a firmware update (DFU) on a device made of one or more modules, called sides. start()
 * connects if needed, reads firmware versions, the hardware version and the serial number, asks
 * DfuApi for the first available update and downloads it. It then hands the downloaded file to
 * startWith(), whose events go into the same producer scope; failures become DfuEvent.Failed for
 * the targeted side. Uploading builds one flow per side, and with several sides the main module's
 * upload waits on a job that watches the other sides through a shared flow. Several methods have
 * channel-first or scope-first twins and companion statics for Java callers.
 */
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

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
import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.dfu.ext.connect
import com.dalbevio.dfu.ext.shifted
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.device.HardwareInfo
import com.dalbevio.sdk.core.exception.FirmwareDownloadFailedException
import com.dalbevio.sdk.core.exception.FirmwareUpdateNotAvailableException
import com.dalbevio.sdk.core.exception.InvalidFirmwareUpdateStateException
import unnamed.DeviceInfoFetcher
import unnamed.Logger2
import unnamed.SensorPayloadCodec
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * The default requestManager casts the device itself, so a device that does not implement
 * RequestManager fails construction with a ClassCastException. connectTimeout bounds the connect
 * in StartUpdateCoroutine.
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
     * Looked up on first access and reused afterwards; a result of another type, or null, fails
     * the cast instead of yielding null.
     */
    val deviceInfoService: DeviceInfoService by lazy {
        findService(device, DeviceInfoService::class) as DeviceInfoService
    }

    /**
     * Sends one wrapped copy of the same event per side, in the set's iteration order. Each send
     * suspends while the channel is full, so three sides mean three suspending sends.
     */
    internal suspend fun SendChannel<GenericModuleData<DfuEvent>>.emitEvent(targets: Set<DeviceSide>, event: DfuEvent) {
        targets.forEach { send(toModuleData(it, event)) }
    }

    /** emitEvent in the form StartWithCoroutine calls it, the channel first. */
    @JvmName("emitEventOn")
    internal suspend fun emitEvent(channel: SendChannel<GenericModuleData<DfuEvent>>, targets: Set<DeviceSide>, event: DfuEvent) =
        channel.emitEvent(targets, event)

    /**
     * Returns the upload flow for one side and does not collect it. DfuConfig's third argument is
     * true only for the model's main module. The later steps add UploadFirmwareCollector, a mapper
     * bound to the side, an error handler bound to the descriptor, and a SideUploadAction for the
     * side.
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

    /**
     * Starts one job per side in the producer scope and returns only after every one of them has
     * finished. onProgress is attached to every side's upload flow.
     */
    internal suspend fun ProducerScope<GenericModuleData<DfuEvent>>.uploadFirmwareToAllTargets(
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
        targetVersion: Version,
        firmwarePath: String,
        concurrentUploads: Boolean,
        onProgress: suspend (GenericModuleData<DfuEvent>) -> Unit
    ) {
        // Created without replay, so it keeps nothing for a collector that subscribes after an
        // emission. The main module's watcher reads it, and the other sides are paired with it.
        val connectedSides = MutableSharedFlow<GenericModuleData<DfuEvent>>()

        // Entries are taken as (side, descriptor) pairs; the index is ignored.
        o_2.f1(deviceDescriptors.toList())
            .mapIndexed { _, (side, descriptor) ->
                val sideModules = mutableSetOf<DeviceSide>()
                // Each pair yields a Job, and joinAll below waits on all of them.
                val singleModuleUploadJob =
                    uploadFirmware(targetVersion, descriptor, firmwarePath, side)
                        .run { d4.b_2(this, onProgress, 12) }
                        .run {
                            // Only the main module waits for the others; the other sides are
                            // launched at once.
                            if (side == device.model.mainModule) {
                                // Kept under its own name because the nested run blocks below
                                // rebind this.
                                val uploadFlow = this
                                // With several targets the main module starts only after
                                // the job watching the other sides has finished.
                                val watcherJob = if (deviceDescriptors.size > 1) {
                                    // Watches connectedSides, honouring concurrentUploads, and
                                    // records sides into sideModules through UploadCollector.
                                    // AllModulesUpdateCheck then sees those sides next to the full
                                    // descriptor map. Launched in the producer scope, so it is
                                    // cancelled with it.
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
                                } else null
                                // Launched in the producer scope, so cancelling that scope also
                                // cancels the wait and the upload.
                                this@uploadFirmwareToAllTargets.launch {
                                    watcherJob?.join()
                                    // Collects without an action; the side effects (progress,
                                    // error handling) are already part of the flow.
                                    uploadFlow.collect()
                                }
                            } else {
                                // Other sides pair their upload flow with ConnectedSidesCollector
                                // over the shared flow and start without waiting for any other
                                // job.
                                d4.b_2(this, ConnectedSidesCollector(connectedSides), 12)
                                    .launchIn(this@uploadFirmwareToAllTargets)
                            }
                        }

                // This Job is what joinAll waits on for the side.
                singleModuleUploadJob
            }
            .joinAll()
    }

    /** uploadFirmwareToAllTargets in the form StartWithCoroutine calls it, the scope first. */
    @JvmName("uploadFirmwareToAllTargetsIn")
    internal suspend fun uploadFirmwareToAllTargets(
        scope: ProducerScope<GenericModuleData<DfuEvent>>,
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
        targetVersion: Version,
        firmwarePath: String,
        concurrentUploads: Boolean,
        onProgress: suspend (GenericModuleData<DfuEvent>) -> Unit
    ) = scope.uploadFirmwareToAllTargets(deviceDescriptors, targetVersion, firmwarePath, concurrentUploads, onProgress)

    /**
     * The two aborts run one after the other; the identifiers are passed as bytes.
     */
    override suspend fun abort() {
        // Single mode uploads at the shifted address, dual mode at the module's own: both are aborted.
        device.getModuleDescriptor().let { listOf(it, it.shifted()) }.forEach { dfuUploader.abort(identifierToBytes(it.identifier)) }
    }

    /**
     * Wraps StartWithAction in the "DFU" log tag, then attaches StartWithCatchAction under the
     * name "start_dfu_with_params".
     */
    override suspend fun startWith(
        targetVersion: Version,
        firmwarePath: String,
        targetedSide: DeviceSide?
    ) = withLogTag(x0_2.i(StartWithAction(targetedSide, this, targetVersion, firmwarePath))) { "DFU" }
        .run { y_2(this, StartWithCatchAction("start_dfu_with_params")) }

    /**
     * StartCatchAction is attached first and FailureEmitter after it, so a failure is logged and
     * emitted as a Failed event.
     */
    override fun start(targetedSide: DeviceSide?) = x0_2.i(StartAction(this, targetedSide))
        .run { y_2(this, StartCatchAction("start_dfu")) }
        .run { y_2(this, FailureEmitter(targetedSide, this@DfuServiceImpl)) }

    /** Logs a failure of the update flow and emits it as [DfuEvent.Failed] for the affected module. */
    private class FailureEmitter(private val side: DeviceSide?, val service: DfuServiceImpl) :
        suspend (FlowCollector<GenericModuleData<DfuEvent>>, Throwable) -> Unit {

        override suspend fun invoke(
            emitter: FlowCollector<GenericModuleData<DfuEvent>>,
            error: Throwable
        ) {
            val device = service.device

            Logger2.error(error) { error.message.orEmpty() }
            // A null side falls back to the model's main module, so the event always names a side.
            emitter.emit(SensorPayloadCodec.toModuleData(side ?: device.model.mainModule, DfuEvent.Failed(error)))
        }
    }

    /**
     * Reads the current firmware and hardware state of the device, looks up an update, downloads it
     * and forwards the events of the following transfer to the producer scope.
     */
    internal class StartUpdateCoroutine(private val side: DeviceSide?, val service: DfuServiceImpl) :
        suspend (ProducerScope<GenericModuleData<DfuEvent>>) -> Unit {

        /**
         * Throws InvalidFirmwareUpdateStateException when versions or the hardware version are
         * missing, FirmwareUpdateNotAvailableException when no version has an update, and
         * FirmwareDownloadFailedException when the last download event is not Completed.
         */
        override suspend fun invoke(scope: ProducerScope<GenericModuleData<DfuEvent>>) {

            val device = service.device
            // True when the device was not already Connected; only then do the early failures
            // below disconnect.
            val connectedHere = device.getLastConnectionState() != ConnectionState.Connected
            if (connectedHere) {
                device.connect(
                    service.connectTimeout
                )
            }

            val deviceInfoFetcher = service.deviceInfoService as DeviceInfoFetcher
            val firmwares = deviceInfoFetcher.fetchFirmwareInfo()

            // A null side keeps every module's entries. Equal versions collapse, so two modules
            // both on 2.0 give one lookup, not two.
            val firmwareVersions: List<Version> =
                firmwares.filter { matchesSide(side, it) }.values().map { it.version }.distinct()
            if (firmwareVersions.isEmpty()) {
                if (connectedHere) device.disconnect()
                throw InvalidFirmwareUpdateStateException("Could not get current firmware version")
            }

            val hardwareInfo = deviceInfoFetcher.fetchHardwareInfo()
            // Hardware comes from the requested side, or from the main module when side is null.
            val hardwareVersion: String =
                (hardwareInfo[side ?: device.model.mainModule] as HardwareInfo?)?.version
                    ?: run {
                        if (connectedHere) device.disconnect()
                        throw InvalidFirmwareUpdateStateException("Could not get hardware version")
                    }


            val serialNumber: SerialNumber = deviceInfoFetcher.fetchSerialNumber()

            // A copy of the module descriptor with the serial number just read, used for the
            // update lookup.
            val descriptor = device.getModuleDescriptor().copy(serialNumber = serialNumber)

            // Disconnects even when the device was connected on entry; the update lookup and the
            // download below do not use the link.
            device.disconnect()

            val versionIterator = firmwareVersions.iterator()

            var target: DfuPayloadInfo? = null

            // The first version that has an update available wins
            while (versionIterator.hasNext()) {
                val version = versionIterator.next()
                // Example: versions [2.1, 2.0]; if 2.1 returns null and 2.0 returns a payload, the
                // payload for 2.0 is the target.
                target = service.dfuApi.checkUpdate(version, hardwareVersion, descriptor)
                if (target != null) break
            }


            val dfuPayloadInfo = target
                ?: throw FirmwareUpdateNotAvailableException("No firmware update available")

            val downloadFlow = service.dfuApi.downloadDfuPayload(dfuPayloadInfo)

            // DownloadStartedAction runs with the scope and payload before the first download
            // event.
            val intermediateFlow = downloadFlow.onStart(DownloadStartedAction(scope, dfuPayloadInfo, service))

            val downloadResult = SensorPayloadCodec.withTag(intermediateFlow) { "DFU" }
                .onEach(DownloadEventCollectorAction(scope, service))

            // Collects the whole download, forwarding each event through
            // DownloadEventCollectorAction, and keeps only the final one; an empty flow makes
            // last() throw NoSuchElementException.
            val event = downloadResult.last()

            if (event is DownloadEvent.Completed) {
                // Installs the downloaded file under the payload's version and the same side;
                // every event goes into the scope through StartEventCollector.
                service.startWith(dfuPayloadInfo.version, event.filePath, side)
                    .collect(StartEventCollector(scope))
            } else {
                throw FirmwareDownloadFailedException("DFU payload download did not complete successfully")
            }
        }

        companion object {
            /**
             * A null side matches every entry; otherwise the info's second component must equal
             * the side.
             */
            private fun matchesSide(side: DeviceSide?, info: FirmwareInfo) =
                side == null || info.component2() == side

            /** The statics the Java switch classes call: the side filter and the log tag. */
            @JvmStatic
            fun matches(side: DeviceSide?, info: FirmwareInfo) = matchesSide(side, info)

            /**
             * Same tag that StartUpdateCoroutine puts on the download flow.
             */
            @JvmStatic
            val logTag: String get() = "DFU"

        }
    }

    private class EventForwarder(private val scope: ProducerScope<GenericModuleData<DfuEvent>>) :
        suspend (GenericModuleData<DfuEvent>) -> Unit {

        override suspend fun invoke(p1: GenericModuleData<DfuEvent>) {
            // send suspends while the producer channel is full, which holds back the flow being
            // forwarded.
            scope.send(p1)
        }
    }

    /**
     * Both statics serve Java callers. startUpdate looks the service up again on each call instead
     * of using the lazy deviceInfoService.
     */
    companion object {
        /** startWith's log tag, as the Java switch class supplies it. */
        @JvmStatic
        fun getDefaultState(): String = "DFU"

        /** The device information service [service] reads, as the Java switch class looks it up. */
        @JvmStatic
        fun startUpdate(service: DfuServiceImpl): DeviceInfoService =
            findService(service.device, DeviceInfoService::class) as DeviceInfoService
    }
}

/**
 * Same number as the 50-second default of connectTimeout, but as an Int it carries no unit.
 */
const val CONNECT_TIMEOUT = 50

/** StartUpdateCoroutine under the name start() gives it, with the arguments in start()'s order. */
internal fun StartAction(service: DfuServiceImpl, side: DeviceSide?) = DfuServiceImpl.StartUpdateCoroutine(side, service)
