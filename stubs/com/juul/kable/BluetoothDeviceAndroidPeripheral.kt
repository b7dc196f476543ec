// Stand-in for Kable's (com.juul.kable) BluetoothDeviceAndroidPeripheral, the Android Peripheral:
// instead of a BluetoothGatt it links to a module of the simulated insole (com.juul.kable.sim),
// found by MAC address. Its companion keeps the two R8-named GATT read lambdas the app calls.
package com.juul.kable

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.juul.kable.logs.Logging
import com.juul.kable.sim.InsoleSimulator
import com.juul.kable.sim.SimModule
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BluetoothDeviceAndroidPeripheral internal constructor(
    override val identifier: Identifier,
    builder: PeripheralBuilder,
) : Peripheral {
    private val autoConnect = builder.autoConnect
    private val logging: Logging = builder.logging
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("Kable/$identifier"))
    private val mutableState = MutableStateFlow<State>(State.Disconnected())
    private val mutableServices = MutableStateFlow<List<DiscoveredService>?>(null)
    private val connectLock = Mutex()

    @Volatile
    private var module: SimModule? = null

    override val state: StateFlow<State> = mutableState.asStateFlow()
    override val services: StateFlow<List<DiscoveredService>?> = mutableServices.asStateFlow()
    override val name: String? get() = InsoleSimulator.find(identifier)?.name

    override suspend fun connect(): CoroutineScope = connectLock.withLock {
        (mutableState.value as? State.Connected)?.let { return it.scope }
        if (!scope.isActive) throw IllegalStateException("Peripheral $identifier is closed")
        mutableState.value = State.Connecting.Bluetooth
        logging.event { "Connecting to $identifier (autoConnect=${autoConnect()})" }
        val target = findInRange()
        if (target == null) {
            mutableState.value = State.Disconnected(State.Disconnected.Status.Failed)
            throw NotConnectedException("No device $identifier in range")
        }
        mutableState.value = State.Connecting.Services
        mutableServices.value = target.services()
        mutableState.value = State.Connecting.Observes
        module = target
        target.link(this)
        val connectionScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext.job))
        mutableState.value = State.Connected(connectionScope)
        logging.event { "Connected to $identifier" }
        connectionScope
    }

    /** Direct connects fail at once when the module is out of range; auto-connect waits for it. */
    private suspend fun findInRange(): SimModule? {
        while (true) {
            val target = InsoleSimulator.find(identifier)
            if (target != null && target.present) return target
            if (!autoConnect()) {
                delay(CONNECT_FAILURE_DELAY_MS)
                return null
            }
            delay(AUTO_CONNECT_POLL_MS)
        }
    }

    override suspend fun disconnect() {
        end(null)
    }

    /** Called by the simulated module when it goes out of range. */
    internal fun linkLost() {
        end(State.Disconnected.Status.PeripheralDisconnected)
    }

    private fun end(status: State.Disconnected.Status?) {
        val current = mutableState.value
        if (current is State.Disconnected) return
        mutableState.value = State.Disconnecting
        (current as? State.Connected)?.scope?.cancel()
        module?.unlink(this)
        module = null
        mutableServices.value = null
        mutableState.value = State.Disconnected(status)
        logging.event { "Disconnected from $identifier (status=$status)" }
    }

    override suspend fun read(characteristic: Characteristic): ByteArray {
        val bytes = connected().read(characteristic.serviceUuid, characteristic.characteristicUuid)
        log(bytes, Logging.DataProcessor.Operation.Read, characteristic)
        return bytes
    }

    override suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType) {
        val target = connected()
        log(data, Logging.DataProcessor.Operation.Write, characteristic)
        target.write(characteristic.serviceUuid, characteristic.characteristicUuid, data)
    }

    override fun observe(characteristic: Characteristic, onSubscription: suspend () -> Unit): Flow<ByteArray> =
        mutableState.map { it is State.Connected }.distinctUntilChanged().flatMapLatest { connected ->
            val target = module
            if (!connected || target == null) {
                emptyFlow()
            } else {
                target.notifications(characteristic.serviceUuid, characteristic.characteristicUuid)
                    .onSubscription { onSubscription() }
            }
        }

    override fun close() {
        end(null)
        scope.cancel()
    }

    private fun connected(): SimModule =
        module?.takeIf { mutableState.value is State.Connected }
            ?: throw NotConnectedException("Peripheral $identifier is not connected")

    private fun log(bytes: ByteArray, operation: Logging.DataProcessor.Operation, characteristic: Characteristic) {
        logging.data(bytes, operation, PERIPHERAL_UUID, characteristic.serviceUuid, characteristic.characteristicUuid)
    }

    override fun toString() = "Peripheral($identifier)"

    companion object {
        private const val CONNECT_FAILURE_DELAY_MS = 300L
        private const val AUTO_CONNECT_POLL_MS = 200L
        private val PERIPHERAL_UUID = Uuid.NIL

        /** The read request Kable issues for a characteristic on a real GATT connection. */
        @JvmStatic
        fun a(characteristic: BluetoothGattCharacteristic, gatt: BluetoothGatt): Boolean =
            gatt.readCharacteristic(characteristic)

        /** The read request Kable issues for a descriptor on a real GATT connection. */
        @JvmStatic
        fun e(descriptor: BluetoothGattDescriptor, gatt: BluetoothGatt): Boolean =
            gatt.readDescriptor(descriptor)
    }
}
