/*
 * Runs a single-mode firmware update for a device whose modules are keyed by DeviceSide, using the
 * scanner to wait for modules to reappear. initiate sends one-byte raw commands so that each side
 * comes back under a shifted descriptor, and returns those descriptors. terminate takes
 * descriptors in that form and rebuilds the identifiers with macMinusOne. It then waits for the
 * main module, reconnects and logs the resulting firmware. isSupported decides whether this mode
 * applies, and supportConcurrentUploads always reports false.
 */
package com.dalbevio.dfu

import com.dalbevio.dfu.ext.connect
import com.dalbevio.dfu.ext.getShiftedDescriptors
import com.dalbevio.dfu.ext.isStuckInDfuMode
import com.dalbevio.dfu.ext.shifted
import com.dalbevio.dfu.ext.tryConnect
import com.dalbevio.dfu.ext.waitForDeviceToBeOnline
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.exception.ConnectionFailedException
import com.dalbevio.sdk.core.exception.InitiationFailedException
import com.dalbevio.sdk.core.exception.InstallationFailedException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import unnamed.BootloaderInfoMessage
import unnamed.DeviceControl
import unnamed.FlowProvider
import unnamed.Logger2
import unnamed.QueryType
import unnamed.RawCommand
import unnamed.RequestManager
import unnamed.isConnected
import unnamed.macMinusOne
import unnamed.parseMacAddress
import unnamed.retrieveService
import unnamed.toColonHex

/**
 * Handles firmware updates in single mode DFU
 */
internal class SingleModeDfuInitiator(
    private val scanner: FlowProvider,
    private val connectTimeout: Duration = 50.seconds
) : DfuInitiator {

    /**
     * The result of this method feeds terminate, so its keys decide which module terminate waits
     * for.
     */
    override suspend fun initiate(
        sides: Set<DeviceSide>,
        device: Device,
        transport: RequestManager
    ): Map<DeviceSide, ModuleDescriptor> {
        var newDescriptors: Map<DeviceSide, ModuleDescriptor>
        // An existing connection skips the 10-second connect attempt, and a failed attempt sends
        // control to the else branch.
        if (device.isConnected() || device.tryConnect(10.seconds)) {
            // The shifted descriptors are read while the connection is still up, before either
            // command is sent.
            val shiftedDescriptorMap = device.getShiftedDescriptors(sides)
            transport.sendCommand(RawCommand(byteArrayOf(-3)))
            val switchedDescriptors = mutableMapOf<DeviceSide, ModuleDescriptor>()
            // Wait for the left side to come online with its shifted descriptor
            val leftDescriptor = scanner.waitForDeviceToBeOnline(
                shiftedDescriptorMap.filter { it.key == DeviceSide.Left },
                10.seconds
            ).first()

            // The second command is only sent once the wait for the left side has returned.
            transport.sendCommand(RawCommand(byteArrayOf(-4)))
            // Wait for the right side to come online with its shifted descriptor
            val rightDescriptor = scanner.waitForDeviceToBeOnline(
                shiftedDescriptorMap.filter { it.key == DeviceSide.Right },
                10.seconds
            ).first()
            // Both sides are always put in the map, whatever the sides argument holds.
            switchedDescriptors[DeviceSide.Right] = rightDescriptor
            switchedDescriptors[DeviceSide.Left] = leftDescriptor
            newDescriptors = switchedDescriptors
        } else {
            //device could not be connected to, wait for its main module to come online with the shifted descriptor
            val mainModule = device.model.mainModule
            // Only the main module is keyed here, and this branch returns early without logging
            // that the update was initiated.
            newDescriptors = mapOf(mainModule to device.getModuleDescriptor().shifted())

            // Wait for the new descriptors to be available
            scanner.waitForDeviceToBeOnline(
                newDescriptors,
                20.seconds,
                exception = InitiationFailedException("Failed to initiate Firmware Update")
            )
            return newDescriptors
        }
        Logger2.info(device) { "Single mode DFU initiated" }

        return newDescriptors
    }

    override suspend fun terminate(
        installDescriptors: Map<DeviceSide, ModuleDescriptor>,
        device: Device,
        transport: RequestManager
    ) {


        // Each identifier is parsed as a MAC address, passed through macMinusOne and formatted
        // back as colon hex, while the other fields are copied unchanged.
        val inverseDfuDescriptors = installDescriptors.mapValues {
            it.value.copy(
                identifier =
                    it.value.identifier.parseMacAddress()
                        .macMinusOne().toColonHex()
            )
        }
        // If no entry belongs to the main module, every entry is waited for instead.
        val mainModuleDescriptor = inverseDfuDescriptors.filter {

            it.key == device.model.mainModule
        }.ifEmpty { inverseDfuDescriptors }
        //Wait for the device to come back online after installation

        scanner.waitForDeviceToBeOnline(
            mainModuleDescriptor,
            INSTALLATION_TIMEOUT_SECONDS.seconds,
            exception = null
        )
        // Reconnection is attempted after the 70-second wait, even though that wait was given no
        // exception to use.
        try {
            device.connect(connectTimeout)
        } catch (e: Throwable) {
            Logger2.error(device, e) { "Failed to reconnect to device after installation" }
            throw InstallationFailedException("Could not reconnect to device after installation, check that it is in range and on")
        }

        // Log firmware after install
        val firmware = device.retrieveService(DeviceControl.DeviceInfo::class).fetchFirmwareInfo()

        // One info line is logged for each side's firmware entry.
        firmware.forEach {
            Logger2.info(device) { "Firmware after dfu ${it.side}=${it.version}" }
        }
    }

    override suspend fun isSupported(
        sides: Set<DeviceSide>,
        device: Device,
        transport: RequestManager
    ): Boolean {
        // The stuck check runs before any connection attempt, so a stuck device returns true even
        // when it cannot be connected.
        if (device.isStuckInDfuMode(scanner)) {
            Logger2.warning(device) { "Device is stuck in DFU mode, single mode DFU will be used" }
            return true
        } else if (device.isConnected().not() && !device.tryConnect(10.seconds)) {
            Logger2.error(device) { "Device is not connected, cannot check if single mode DFU is supported" }
            throw ConnectionFailedException("Could not connect to device, check that it is in range and on")
        }
        val deviceDescriptor = device.getModuleDescriptor()
        // The match is case-sensitive, so a name containing "ps" does not qualify.
        if (deviceDescriptor.name.contains(
                "PS",
                ignoreCase = false
            )
        ) {
            return true
        }
        // Any failure in retrieving the service or fetching firmware is swallowed here, and
        // control falls through to the bootloader query. runCatching is inline, so the return
        // inside it returns from isSupported.
        runCatching {
            val deviceInfo = device.retrieveService(DeviceControl.DeviceInfo::class)

            // Only firmware entries whose side is in sides count, and a single version containing
            // "PS" is enough.
            if (deviceInfo.fetchFirmwareInfo().filter { sides.contains(it.component2()) }.values()
                    .map { it.version }
                    .distinct()
                    .any { firmware -> firmware.toString().contains("PS", ignoreCase = false) }
            ) {
                // Only the right side's bootloader reply is used, so a version of 5 gives true and
                // 6 gives false.
                return true
            }
        }
        // Single mode DFU is used when the right side's bootloader is older than version 6
        return transport.PLCastQueryWithCallback(
            QueryType.BOOTLOADER_INFO,
            BootloaderInfoMessage::class
        ) { it.side == DeviceSide.Right }.bootloaderVersion < 6
    }


    /**
     * Returning false tells callers not to upload to modules concurrently.
     */
    override suspend fun supportConcurrentUploads(device: Device, transport: RequestManager): Boolean {
        return false
    }

    /**
     * isSupported does not call these functions; its inline lambdas hold the same tests, so a
     * change to one must be made to both.
     */
    companion object {
        /**
         * This value is used only for terminate's wait, which is longer than the 20 seconds
         * allowed in initiate's fallback wait.
         */
        private const val INSTALLATION_TIMEOUT_SECONDS = 70L

        /** isSupported's firmware filter, as the Java switch class calls it: the entries of [sides]. */
        @JvmStatic
        fun matchesSupportedFirmware(sides: Set<DeviceSide>, info: FirmwareInfo): Boolean = sides.contains(info.component2())

        /** isSupported's bootloader reply filter: the right module's. */
        @JvmStatic
        fun isRightSideDevice(message: BootloaderInfoMessage): Boolean = message.side == DeviceSide.Right
    }
}
