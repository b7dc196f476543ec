package app.device

import app.mobility.FlowTransformer
import android.bluetooth.BluetoothAdapter
import com.elribex.flutter_sdk.models.DeviceInfo
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.ConnectionFailedException
import com.dalbevio.sdk.defaultDeviceRegistry
import com.dalbevio.sdk.device.createDevice
import com.dalbevio.sdk.device.getBatteryLevels
import com.dalbevio.sdk.device.getFirmwareVersions
import com.dalbevio.sdk.device.getModuleDescriptors
import com.dalbevio.sdk.device.getSerialNumber
import com.dalbevio.sdk.device.isFirmwareUpdateAvailable
import com.dalbevio.sdk.device.observeBatteryLevels
import com.dalbevio.sdk.device.performFirmwareUpdate
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

internal object DeviceManager {
    var scope: CoroutineScope? = null

    var bluetoothSource: Job? = null

    /** The same job, under the name ChannelHandler uses. */
    var activeJob: Job?
        get() = bluetoothSource
        set(value) { bluetoothSource = value }

    private val devices = mutableMapOf<String, Device>()
    // cache of retrieved DeviceInfo structures so we can return them without
    // reconnecting each time; keyed by the id used in fetchDeviceInfo
    private val deviceInfos = mutableMapOf<String, DeviceInfo>()
    // mutexes serializing info lookups, device creation and connection attempts
    private val infoMutex = Mutex()
    private val deviceMutex = Mutex()
    private val connectionMutex = Mutex()

    suspend fun disconnectDevice(id: String) {
        if (devices.containsKey(id)) {
            devices[id]?.disconnect()
            devices.remove(id)
        }
        // The SDK registry is detached even when the id was not in the local map.
        val registry = defaultDeviceRegistry()
        val registered = registry.get(id)
        if (registered != null) {
            registry.detach(registered)
        }
    }

    suspend fun getDeviceInfo(id: String): DeviceInfo {
        val device = getConnectedDevice(id)
        return readDeviceInfo(device)
    }

    private suspend fun readDeviceInfo(device: Device): DeviceInfo {
        val name = device.getModuleDescriptor().name
        val serial = device.getSerialNumber().value
        val descriptors = device.getModuleDescriptors()
        val left = descriptors[DeviceSide.Left]?.data
        val lid = left?.identifier
        val right = descriptors[DeviceSide.Right]?.data
        val rid = right?.identifier
        val versions = device.getFirmwareVersions()
        val fwLeft = versions[DeviceSide.Left]
        // If the left side reports no firmware version, this is the string "null" rather than a
        // null value.
        val version = fwLeft?.version.toString()
        val batteries = device.getBatteryLevels()
        val bLeft = batteries[DeviceSide.Left]?.level
        val ltr = batteries[DeviceSide.Right]?.level
        return DeviceInfo(name, serial, lid, rid, version, bLeft, ltr)
    }

    private suspend fun ensureConnected(device: Device) {
        // The lock has no owner, so overlapping callers for the same device id wait in turn
        // rather than failing.
        connectionMutex.withLock {
            // Any exception while querying the adapter counts as Bluetooth being off, so the
            // caller gets ConnectionFailedException.
            val bluetoothEnabled = try {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                bluetoothAdapter != null && bluetoothAdapter.isEnabled
            } catch (e: Exception) {
                false
            }
            if (!bluetoothEnabled) {
                throw ConnectionFailedException("Bluetooth is turned off. Please enable Bluetooth to connect.")
            }
            // No connect is attempted when the last known state is already Connected.
            if (device.getLastConnectionState() != ConnectionState.Connected) {
                try {
                    withTimeout(20.seconds) {
                        device.connect()
                    }
                } catch (e: Throwable) {
                    // Any failure, including the 20 second timeout or cancellation, gets a
                    // disconnect call before the error is rethrown.
                    device.disconnect()
                    throw e
                }
            }
        }
    }

    suspend fun getConnectedDevice(id: String): Device {
        // cancel the pending Bluetooth job first
        bluetoothSource?.cancelAndJoin()
        return deviceMutex.withLock {
            val device = devices.getOrPut(id) {
                createDevice(ModuleDescriptor(id))
            }
            coroutineScope {
                ensureConnected(device)
            }
            device
        }
    }

    /** The device for this id, created (not connected) when it is new. */
    suspend fun getOrCreateDevice(id: String): Device = deviceMutex.withLock {
        devices.getOrPut(id) { createDevice(ModuleDescriptor(id)) }
    }

    suspend fun fetchDeviceInfo(id: String): DeviceInfo {
        // serialize info lookups
        return infoMutex.withLock {
            // A cached entry is returned without connecting. disconnectDevice does not remove
            // entries from this cache.
            deviceInfos[id]?.let { return@withLock it }

            // device creation shares its lock with getConnectedDevice
            val device = deviceMutex.withLock {
                devices.getOrPut(id) {
                    createDevice(id)
                }
            }

            // connect and read metadata while holding mutex
            ensureConnected(device)
            val info = readDeviceInfo(device)
            // also register the device under the right module's address
            val rightId = info.rightMacAddress
            if (!rightId.isNullOrEmpty()) {
                // A lookup by the right module's address now reaches this same Device.
                // disconnectDevice(id) removes only the entry under id.
                devices[rightId] = device
            }

            // Cached only under the requested id, not under the right module's address.
            deviceInfos[id] = info
            info
        }
    }

    suspend fun checkFirmwareUpdate(
        id: String,
        firmwarePath: String,
    ): Boolean {
        val device = getConnectedDevice(id)
        return device.isFirmwareUpdateAvailable(firmwarePath)
    }

    suspend fun observeConnectionState(id: String): Flow<*> {
        val device = getConnectedDevice(id)
        return FlowTransformer(device.observeConnectionState(), 1)
    }

    suspend fun observeBatteryLevels(id: String): Flow<*> {
        val device = getConnectedDevice(id)
        // One event a module: the SDK reports both modules' levels together.
        return FlowTransformer(device.observeBatteryLevels().transform { levels -> levels.forEach { emit(it) } }, 2)
    }

    suspend fun performFirmwareUpdate(
        id: String,
        userId: String,
    ): Flow<*> {
        val device = getConnectedDevice(id)
        dfuUserId = userId
        // progress state shared with the mapping flow and calculateSignalScore
        val overallProgress = Ref.FloatRef()
        val leftProgress = Ref.FloatRef()
        val rightProgress = Ref.FloatRef()
        val leftInstalled = Ref.BooleanRef()
        val rightInstalled = Ref.BooleanRef()
        return DfuEventMappingFlow(
            device.performFirmwareUpdate(userId),
            overallProgress,
            leftProgress,
            rightProgress,
            leftInstalled,
            rightInstalled,
        )
    }

    /** The user of the last firmware update asked for (performFirmwareUpdate), whose update runDfuUpdate runs. */
    private var dfuUserId: String? = null

    /** LaunchDfuUpdate's job: [device], connected, runs the firmware update of [dfuUserId] to its end. */
    suspend fun runDfuUpdate(device: Device) {
        ensureConnected(device)
        device.performFirmwareUpdate(dfuUserId!!).collect()
    }

    // both sides installed: 90, one side: 80, otherwise 80% of the average progress
    @JvmStatic
    fun calculateSignalScore(
        leftInstalled: Ref.BooleanRef,
        rightInstalled: Ref.BooleanRef,
        overallProgress: Ref.FloatRef,
        leftProgress: Ref.FloatRef,
        rightProgress: Ref.FloatRef,
    ): Float {
        // Worked example: with nothing installed and overall, left and right progress at 30, 60
        // and 90, the average is 60 and the score is 48.
        return if (leftInstalled.element && rightInstalled.element) 90f
        else if (leftInstalled.element || rightInstalled.element) 80f
        else ((overallProgress.element + leftProgress.element + rightProgress.element) / 3f) * 0.8f
    }
}
