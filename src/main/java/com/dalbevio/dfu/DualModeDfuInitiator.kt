/*
 * Drives a firmware update for a device with a main module and a peer module. The class walks it
 * through three steps. isSupported connects and checks for secure DFU support. initiate connects,
 * makes sure the peer link is up, unlocks any dummy firmware modules, puts the device into DFU
 * mode and disconnects, returning the descriptors read after that switch. terminate reconnects,
 * sends the install action, waits for the device to reappear through the scanner, and logs the new
 * firmware. The nullable overloads force their arguments non-null and hand the suspend versions to
 * the given frame.
 */
package com.dalbevio.dfu

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.dfu.ext.connect
import com.dalbevio.dfu.ext.isSecureDfuAvailable
import com.dalbevio.dfu.ext.tryConnect
import com.dalbevio.dfu.ext.waitForDeviceToBeOnline
import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.ConnectionFailedException
import com.dalbevio.sdk.core.exception.InstallationFailedException
import com.dalbevio.sdk.core.exception.PeerNotAvailableException
import unnamed.callSuspend

import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import unnamed.DeviceCapabilities
import unnamed.DeviceControl
import unnamed.DfuInstallAction
import unnamed.FlowProvider
import unnamed.RequestManager
import unnamed.SetDfuModeCommand
import unnamed.debug
import unnamed.error
import unnamed.info
import unnamed.isConnected
import unnamed.mapSides
import unnamed.queryPeerLink
import unnamed.retrieveService
import unnamed.retry
import unnamed.setPeerLinkEnabled
import unnamed.waitFor
import unnamed.warning
import unnamed.withSide

/**
 * Relies on connectTimeout for every connect in initiate and terminate, and on the scanner only
 * for spotting the device again after installation.
 */
internal class DualModeDfuInitiator(
    val dfuApi: DfuApi,
    private val scanner: FlowProvider,
    private val connectTimeout: Duration = 50.seconds,
) : DfuInitiator {

    companion object {
        /**
         * Limits how long terminate waits for the device to come back online after the install
         * action.
         */
        private const val INSTALLATION_TIMEOUT_SECONDS = 70L
    }

    // The compiled forms the frames of these functions (InitiateContinuation, IsSupportedContinuation,
    // TerminateContinuation, CheckPeerConnectionContinuation, CheckUnlockFirmwareContinuation) call:
    // the arguments, then the frame.
    internal fun initiate(sides: Set<DeviceSide>?, device: Device?, requestManager: RequestManager?, frame: Continuation<Any?>): Any? =
        frame.callSuspend { initiate(sides!!, device!!, requestManager!!) }

    /**
     * Each of these overloads applies !! to every argument, so a null argument throws
     * NullPointerException before any device work starts.
     */
    internal fun isSupported(set: Set<DeviceSide>?, device: Device?, requestManager: RequestManager?, frame: Continuation<Any?>): Any? =
        frame.callSuspend { isSupported(set!!, device!!, requestManager!!) }

    internal fun terminate(
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>?, device: Device?, requestManager: RequestManager?, frame: Continuation<Any?>,
    ): Any? = frame.callSuspend { terminate(deviceDescriptors!!, device!!, requestManager!!) }

    internal fun checkAndFixPeerModulesConnection(targets: Set<DeviceSide>?, device: Device?, frame: Continuation<Any?>): Any? =
        frame.callSuspend { checkAndFixPeerModulesConnection(targets!!, device!!) }

    internal fun checkAndUnlockDummyFirmware(
        device: Device?, firmwareModuleData: Data<GenericModuleData<Version>>?, deviceDescriptors: Map<DeviceSide, ModuleDescriptor>?,
        deviceCapabilities: DeviceCapabilities?, deviceControl: DeviceControl?, frame: Continuation<Any?>,
    ): Any? = frame.callSuspend {
        checkAndUnlockDummyFirmware(device!!, firmwareModuleData!!, deviceDescriptors!!, deviceCapabilities!!, deviceControl!!)
    }

    override suspend fun supportConcurrentUploads(device: Device, requestManager: RequestManager): Boolean {
        return true
    }

    override suspend fun initiate(
        sides: Set<DeviceSide>, device: Device, requestManager: RequestManager
    ): Map<DeviceSide, ModuleDescriptor> {
        debug { "initiate($sides, $device)" }

        // Connects only when the last known state is not Connected, so an open connection is
        // reused.
        if (device.getLastConnectionState() != ConnectionState.Connected) {
            device.connect(connectTimeout)
        }

        // Runs before any descriptor is read, so the peer link is up whenever a secondary side is
        // requested.
        checkAndFixPeerModulesConnection(sides, device)

        // These pre-DFU descriptors are used only to look up keys for dummy modules below; the
        // caller gets the second read.
        val descriptors: Map<DeviceSide, ModuleDescriptor> =
            mapSides(sides.toTypedArray()) { device.getModuleDescriptor(it) }

        val deviceControl = device.retrieveService(DeviceControl::class)
        // Turns the device's firmware report into side and version pairs, so the next step can
        // test each version's isDummy flag.
        val firmwareModuleData: Data<GenericModuleData<Version>> = Data(
            *deviceControl.fetchFirmwareInfo().moduleDataSet
                .map { GenericModuleData(it.side, it.version) }
                .toTypedArray()
        )

        val capabilities = device.retrieveService(DeviceCapabilities::class)

        // Runs while the device is still in normal mode, before SetDfuModeCommand is written.
        checkAndUnlockDummyFirmware(
            device, firmwareModuleData, descriptors, capabilities, deviceControl
        )

        // Passes 3 and a zero duration to retry, so the DFU-mode command is retried without a
        // pause.
        retry(3, 0.seconds) {
            requestManager.writeSuspend(SetDfuModeCommand())
        }

        // Turns the peer link on again after the switch to DFU mode, before the descriptors are
        // read a second time.
        device.setPeerLinkEnabled(true)

        // Read again after the switch; this map, not the first one, is returned to the caller.
        val updatedDeviceDescriptors: Map<DeviceSide, ModuleDescriptor> =
            mapSides(sides.toTypedArray()) { device.getModuleDescriptor(it) }

        // Returns only once the state is Disconnected; if disconnect already got there, it does
        // not wait on the state flow.
        device.disconnect()
        if (device.getLastConnectionState() !is ConnectionState.Disconnected) {
            device.observeConnectionState().waitFor<ConnectionState.Disconnected>()
        }
        debug { "Device $device disconnected, DFU initiated" }
        return updatedDeviceDescriptors
    }

    private suspend fun checkAndFixPeerModulesConnection(targets: Set<DeviceSide>, device: Device) {
        info { "checkAndFixPeerModulesConnection($device)" }
        // Skips the check when every target is the main module. An empty target set also passes,
        // because all() is true on an empty set.
        if (targets.all { it == device.model.mainModule }) return
        if (device.queryPeerLink().not()) {
            try {
                warning { "Peer of $device is down, try to enable peer connection..." }
                // Any failure here only gets logged; the caller sees a PeerNotAvailableException
                // carrying the device id instead.
                device.setPeerLinkEnabled(true)
            } catch (t: Throwable) {
                error { "Could not enable peer connection for $device, fail: $t" }
                throw PeerNotAvailableException("Failed to enable peer connection for device ${device.id()}")
            }
            info { "Peer connection enabled for $device" }
        }
    }

    private suspend fun checkAndUnlockDummyFirmware(
        device: Device,
        firmwareModuleData: Data<GenericModuleData<Version>>,
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
        deviceCapabilities: DeviceCapabilities,
        deviceControl: DeviceControl,
    ) {
        firmwareModuleData.forEach {
            if (it.data.isDummy) {
                debug { "Module $it of device $device is a dummy, unlocking the device's dfu..." }
                // A dummy module's side must be among the requested sides, otherwise this lookup
                // throws NullPointerException.
                val descriptor = deviceDescriptors[it.side]!!
                unlockDfu(device, descriptor, deviceCapabilities, deviceControl, it.side)
            }
        }
    }

    private suspend fun unlockDfu(
        device: Device,
        descriptor: ModuleDescriptor,
        deviceCapabilities: DeviceCapabilities,
        deviceControl: DeviceControl,
        side: DeviceSide,
    ) {
        info { "unlockDfu($side, $descriptor)" }
        // Wraps key provisioning so that withSide can run it against whichever side is being
        // unlocked.
        val provisionDfuKey: suspend () -> Unit = {
            ProvisionDfuKeyContinuation(
                deviceCapabilities, this, descriptor, deviceControl, null
            ).execute()
        }
        // The main module goes to withSide as side, and any other module goes as secondarySide.
        if (side == device.model.mainModule) {
            withSide(side = side, block = provisionDfuKey)
        } else {
            withSide(secondarySide = side, block = provisionDfuKey)
        }
    }

    override suspend fun isSupported(
        set: Set<DeviceSide>, device: Device, requestManager: RequestManager
    ): Boolean {
        if (device.isConnected().not()) {
            // Gives an unconnected device one 10-second connection attempt; if it fails, the call
            // throws instead of returning false.
            if (device.tryConnect(10.seconds).not()) {
                error { "Could not connect to device $device" }
                throw ConnectionFailedException("Could not connect to device, check that it is in range and on")
            }
        }

        return device.isSecureDfuAvailable()
    }

    override suspend fun terminate(
        deviceDescriptors: Map<DeviceSide, ModuleDescriptor>,
        device: Device,
        requestManager: RequestManager,
    ) {
        info { "terminate($device)" }
        if (device.getLastConnectionState() != ConnectionState.Connected) {
            device.connect(connectTimeout)
        }
        // Enables the peer link only if it is down, then queries it again. A link that is still
        // down ends terminate with PeerNotAvailableException.
        if (device.queryPeerLink().not()) {
            device.setPeerLinkEnabled(true)
        }
        if (device.queryPeerLink().not()) {
            error { "Terminate dfu: peer of $device is not available after dfu" }
            throw PeerNotAvailableException("The peer is not available after dfu")
        }

        // A failed install action is only logged, so terminate still disconnects and waits for the
        // device to come back.
        runCatching {
            // retry numbers its attempts so the branch below can pick the send method for the
            // third one.
            retry(3, 10.seconds) { attempt ->
                val installAction = DfuInstallAction()
                // The last attempt sends the action through sendRequest
                if (attempt == 3) {
                    requestManager.sendRequest(installAction)
                } else {
                    requestManager.writeSuspend(installAction)
                }
            }
        }.onFailure {
            error { "Terminate dfu: install action failed on $device: $it" }
        }

        device.disconnect()
        info { "Waiting for $device to be online after installation" }

        // Waits only for the main module's descriptor when the map has one, otherwise for all of
        // them. With Left as main module, {Left: a, Right: b} becomes {Left: a}, and {Right: b}
        // stays {Right: b}.
        scanner.waitForDeviceToBeOnline(
            deviceDescriptors = deviceDescriptors.filterKeys { it == device.model.mainModule }
                .ifEmpty {
                    deviceDescriptors
                },
            timeout = INSTALLATION_TIMEOUT_SECONDS.seconds,
        )

        try {
            // A failed reconnect is reported as InstallationFailedException, and the original
            // error is only logged.
            device.connect(connectTimeout)
        } catch (t: Throwable) {
            error { "Could not reconnect to $device after installation: $t" }
            throw InstallationFailedException("Could not reconnect to device after installation, check that it is in range and on")
        }

        val deviceControl = device.retrieveService(DeviceControl::class)
        // The firmware info is fetched only to log each module's version after the update.
        val firmwareInfoSet = deviceControl.fetchFirmwareInfo()
        firmwareInfoSet.forEach {
            info { "Post DFU firmware of $device:\n\t$it" }
        }
    }
}
