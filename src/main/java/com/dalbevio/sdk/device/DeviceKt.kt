package com.dalbevio.sdk.device

import com.dalbevio.dfu.ext.dfu
import com.dalbevio.sdk.Dalbevio
import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.device.BatteryLevel
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.device.HardwareInfo
import com.dalbevio.sdk.core.exception.DeviceAlreadyAttachedException
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import errors.ScopeMismatchException
import flow.WrappedFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import transforms.TransformingFlow
import unnamed.CacheHolder
import unnamed.ConnectionManager
import unnamed.DeviceConfig
import unnamed.DeviceControl
import unnamed.DeviceInfoFetcher
import unnamed.FirmwareMessage
import unnamed.HardwareMessage
import unnamed.ManualDisconnectMarker
import unnamed.ModularDevice
import unnamed.NoCache
import unnamed.ObservationScope
import unnamed.ResetOnDisconnect
import unnamed.attachDevice
import unnamed.connectionConfig
import unnamed.emitCached
import unnamed.mapExceptions
import unnamed.mapSides
import unnamed.openConnection
import unnamed.retrieveService
import unnamed.toData
import unnamed.toDalbevioException

/**
 * Creates a new instance of the main DalbeVio device (merged device).
 *
 * Device can be used to manage the DalbeVio device (e.g. get device
 * information, get / observe battery level, perform firmware update,
 * check firmware update).
 *
 * This is entry point for the device management related methods.
 *
 * @param moduleDescriptor The module descriptor.
 * @return The [Device] instance.
 */
fun createDevice(moduleDescriptor: ModuleDescriptor): Device =
    attachDevice(DeviceModel.ZT5LV5B2, moduleDescriptor, connectionConfig { }, defaultDeviceConfig())

/**
 * Creates a new instance of the main DalbeVio device (merged device).
 *
 * Device can be used to manage the DalbeVio device (e.g. get device
 * information, get / observe battery level, perform firmware update,
 * check firmware update).
 *
 * This is entry point for the device management related methods.
 *
 * @param qrcode The QR code.
 * @return The [Device] instance.
 * @throws IncorrectArgumentsException If no connection exists for the main module of the device model.
 * @throws DeviceAlreadyAttachedException If the main module is already attached.
 */
fun createDevice(
    qrcode: String
): Device {

    val qr = parseQRCode(qrcode)

    val deviceModel = DeviceModel.ZT5LV5B2

    // Both sides get the same serial number from the QR code and differ only in MAC address.
    val modules: Map<DeviceSide, ModuleDescriptor> = mapOf(
        DeviceSide.Left to ModuleDescriptor(macAddress = qr.leftMacAddress, serialNumber = SerialNumber(qr.serial)),
        DeviceSide.Right to ModuleDescriptor(macAddress = qr.rightMacAddress, serialNumber = SerialNumber(qr.serial))
    )

    val connectionSettings = connectionConfig { }
    val defaultConfig = defaultDeviceConfig()

    // openConnection is passed as a lambda, so it runs only when the manager invokes it, not while
    // the map is built.
    val moduleConnections = modules.mapValues { (_, descriptor) ->
        ConnectionManager(descriptor, ManualDisconnectMarker) { openConnection(descriptor, connectionSettings) }
    }
    // Throws unless the model's main module is one of the two sides built from the QR code.
    val mainConnection =
        moduleConnections[deviceModel.mainModule] ?: throw IncorrectArgumentsException("Main connection for device model $deviceModel must be provided")

    val deviceRegistry = CacheHolder.sharedScope
    val mainIdentifier = mainConnection.descriptor.identifier
    // This check runs before ModularDevice is built, so a second createDevice for the same main
    // module throws instead of attaching a duplicate.
    if (deviceRegistry.get(mainIdentifier) != null) {
        throw DeviceAlreadyAttachedException()
    }

    return ModularDevice(deviceModel, deviceRegistry, { moduleConnections }, defaultConfig)
}

private fun defaultDeviceConfig(): DeviceConfig {
    // firmware and hardware messages are cached only when request caching is enabled
    val cachePolicy = if (Dalbevio.instance().isRequestCachingEnabled()) {
        val keys = setOf(
            FirmwareMessage::class,
            HardwareMessage::class
        )
        ResetOnDisconnect(keys)
    } else {
        NoCache
    }

    return DeviceConfig(messageCacheStrategy = cachePolicy)
}

/**
 * Get battery level information.
 *
 * @receiver The [Device] for which battery level is retrieved.
 * @return The [Data] containing the battery levels.
 */
suspend fun Device.getBatteryLevels(): Data<BatteryLevel> =
    (retrieveService(DeviceControl::class) as DeviceInfoFetcher).fetchBatteryLevel()

/**
 * Get the module descriptor of the device, with the device serial number.
 *
 * @receiver The [Device] for which the descriptor is retrieved.
 * @return The [ModuleDescriptor].
 */
suspend fun Device.getDescriptor(): ModuleDescriptor {
    val service = retrieveService(DeviceControl::class) as DeviceInfoFetcher
    val serialNumber = service.fetchSerialNumber()

    // The serial number read from the device replaces the one held in the local descriptor.
    return this.getModuleDescriptor().copy(serialNumber = serialNumber)
}

/**
 * Get device information.
 *
 * Device information contains the following information:
 * - Module descriptors ([ModuleDescriptor]).
 * - Firmware information ([FirmwareInfo]).
 * - Battery level information.
 *
 * @receiver The [Device] for which information is retrieved.
 * @return The [DeviceInfo].
 */
suspend fun Device.getDeviceInfo(): DeviceInfo {
    // The serial number is fetched once and applied to every side, so all descriptors report the
    // same serial.
    val descriptors = mapSides(model.allModules().toTypedArray()) { getModuleDescriptor() }

    val service = retrieveService(DeviceControl::class) as DeviceInfoFetcher
    // These requests run one after another; if any of them throws, no DeviceInfo is returned.
    val serialNumber = service.fetchSerialNumber()
    val firmwareInfo = service.fetchFirmwareInfo()
    val batteryLevel = service.fetchBatteryLevel()

    return DeviceInfo(
        descriptors.mapValues { it.value.copy(serialNumber = serialNumber) }.toData(),
        firmwareInfo,
        batteryLevel
    )
}

/**
 * Get firmware information.
 *
 * This method is used to get device firmware information.
 *
 * @receiver The [Device] for which the firmware information is retrieved.
 * @return The [Data] representing [FirmwareInfo].
 */
suspend fun Device.getFirmwareVersions(): Data<FirmwareInfo> =
    (retrieveService(DeviceControl::class) as DeviceInfoFetcher).fetchFirmwareInfo()


/**
 * Get the module descriptors of all modules, with the device serial number.
 *
 * @receiver The [Device] for which the module descriptors are retrieved.
 * @return The [Data] representing the [ModuleDescriptor] of each module.
 */
suspend fun Device.getModuleDescriptors(): Data<GenericModuleData<ModuleDescriptor>> {
    // Every descriptor gets the single serial read from the device, whatever serial it held
    // locally.
    val service = retrieveService(DeviceControl::class) as DeviceInfoFetcher
    val serialNumber = service.fetchSerialNumber()
    val moduleDescriptors = mapSides(model.allModules().toTypedArray()) { getModuleDescriptor() }
    return moduleDescriptors.mapValues { it.value.copy(serialNumber = serialNumber) }.toData()
}

suspend fun Device.getSerialNumber(): SerialNumber =
    (retrieveService(DeviceControl::class) as DeviceInfoFetcher).fetchSerialNumber()

/**
 * Checks if a firmware update is available.
 *
 * This method is used to check for updates for a firmware associated with a specific device.
 *
 * @param userId The user identifier related to the firmware.
 * @return `true` if an update is available for any of the current firmware versions.
 * Throws [IncorrectStateException] if the [userId] is blank, or the current firmware version cannot be retrieved, or the
 * hardware version cannot be found, or the module descriptor cannot be found.
 */
suspend fun Device.isFirmwareUpdateAvailable(userId: String): Boolean {
    // This is checked before any device or network request, so an empty or whitespace-only ID
    // fails without I/O.
    if (userId.isBlank()) {
        throw IncorrectStateException("User ID cannot be blank")
    }

    val firmwareVersions = this.getFirmwareVersions()
    // One version per entry in the firmware data; the list is empty when the data has no values.
    val currentVersion = firmwareVersions.values().map { (it as FirmwareInfo).version }.toList()
    if (currentVersion.isEmpty()) {
        throw IncorrectStateException("Unable to get current firmware version")
    }

    val service = retrieveService(DeviceControl::class) as DeviceInfoFetcher
    // The hardware version comes from the main module only and is used when checking every
    // firmware version.
    val hardwareVersion = (service.fetchHardwareInfo().get(model.mainModule) as HardwareInfo?)?.version
        ?: throw IncorrectStateException("Unable to get hardware version")

    val moduleDescriptor =
        (getModuleDescriptors().get(model.mainModule) as GenericModuleData<*>?)?.data as ModuleDescriptor?
            ?: throw IncorrectStateException("Unable to get module descriptor")

    // The module is registered under the user before any update check, and this runs on every
    // call; getDescriptor fetches the serial number from the device again.
    Dalbevio.instance().apiFactory().remoteProfileApi().also {
        it.registerModule(userId, getDescriptor())
    }

    return with(Dalbevio.instance().apiFactory().dfuApi(userId)) {
        // any stops at the first version for which checkUpdate returns non-null, so later versions
        // are not checked once an update is found.
        currentVersion.any {
            checkUpdate(it, hardwareVersion, moduleDescriptor) != null
        }
    }
}

/**
 * Observe battery levels.
 *
 * @receiver The [Device] whose battery levels are observed.
 * @return The [Flow] of battery levels.
 */
fun Device.observeBatteryLevels(): Flow<Data<BatteryLevel>> {
    // The service is looked up when this function is called, not when the returned flow is
    // collected.
    val service = retrieveService(DeviceControl::class) as DeviceInfoFetcher
    val observationScope = ObservationScope
    val levelUpdates: Flow<Data<BatteryLevel>> = WrappedFlow(
        TransformingFlow(WrappedFlow { emitAll(service.batteryLevelUpdates()) }) { it },
        9
    )
    val fetchLevel: suspend () -> Data<BatteryLevel> = { service.fetchBatteryLevel() }
    val timeSource = TimeSource.Monotonic
    // the observation scope has to match itself before the cache is set up
    if (observationScope != observationScope) {
        throw ScopeMismatchException(0, 0)
    }
    val maxAge = Duration.INFINITE
    val cacheExpiration = Duration.ZERO
    val minInterval = 50.toDuration(DurationUnit.MILLISECONDS)
    val cachedLevels = if (cacheExpiration.isPositive()) {
        flow {
            emitCached(maxAge, timeSource, minInterval, "battery_level", levelUpdates, cacheExpiration, fetchLevel)
        }
    } else {
        levelUpdates
    }
    // Exceptions from the level updates are converted to Dalbevio exceptions before they reach
    // collectors.
    return WrappedFlow { emitAll(cachedLevels) }
        .mapExceptions { it.toDalbevioException() }
        .onCompletion { }
}

/**
 * Perform firmware update.
 *
 * Prerequisites:
 * - connection to the device should be established
 *
 * @receiver The [Device] instance.
 * @param userId The user identifier related to the firmware.
 * @return The [Flow] of the firmware update.
 */
fun Device.performFirmwareUpdate(userId: String): Flow<*> {
    // The DFU API is created for this user when the function is called.
    val api = Dalbevio.instance().apiFactory().dfuApi(userId)
    return dfu(api).start()
}
