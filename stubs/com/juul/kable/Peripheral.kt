// Stand-in for Kable's (com.juul.kable) peripheral API: the Peripheral interface, its factory
// function and builder, characteristics (characteristicOf, discovered services), WriteType and
// NotConnectedException. Kable has no JVM jar; this one talks to the simulated insole in
// com.juul.kable.sim instead of a Bluetooth radio.
package com.juul.kable

import com.juul.kable.logs.Logging
import java.io.IOException
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** On Android a peripheral is named by its MAC address. */
typealias Identifier = String

/** A connection to one BLE peripheral. */
interface Peripheral : AutoCloseable {
    val identifier: Identifier

    /** The advertised name, or null while the peripheral is unknown. */
    val name: String?

    val state: StateFlow<State>

    /** Null until services are discovered by a connect. */
    val services: StateFlow<List<DiscoveredService>?>

    /** Connects (or returns at once when connected); the returned scope lives as long as the connection. */
    suspend fun connect(): CoroutineScope

    suspend fun disconnect()

    suspend fun read(characteristic: Characteristic): ByteArray

    suspend fun write(
        characteristic: Characteristic,
        data: ByteArray,
        writeType: WriteType = WriteType.WithoutResponse,
    )

    /**
     * Notifications of [characteristic]; the flow lives across reconnects and runs
     * [onSubscription] each time the subscription is (re)established.
     */
    fun observe(characteristic: Characteristic, onSubscription: suspend () -> Unit = {}): Flow<ByteArray>

    override fun close()
}

/** Builds a peripheral for [identifier] (a MAC address on Android). */
fun Peripheral(identifier: Identifier, builderAction: PeripheralBuilder.() -> Unit = {}): Peripheral =
    BluetoothDeviceAndroidPeripheral(identifier, PeripheralBuilder().apply(builderAction))

class PeripheralBuilder internal constructor() {
    internal var autoConnect: () -> Boolean = { false }
    internal var logging: Logging = Logging()

    /** When the predicate holds at connect time, connect waits for the device to come in range. */
    fun autoConnectIf(predicate: () -> Boolean) {
        autoConnect = predicate
    }

    fun logging(init: Logging.() -> Unit) {
        logging = Logging().apply(init)
    }
}

enum class WriteType { WithResponse, WithoutResponse }

interface Characteristic {
    val serviceUuid: Uuid
    val characteristicUuid: Uuid
}

/** A characteristic named by UUIDs only, resolved against the discovered services when used. */
fun characteristicOf(service: Uuid, characteristic: Uuid): Characteristic =
    LazyCharacteristic(service, characteristic)

data class LazyCharacteristic(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
) : Characteristic

data class DiscoveredService(
    val serviceUuid: Uuid,
    val characteristics: List<DiscoveredCharacteristic>,
)

data class DiscoveredCharacteristic(
    override val serviceUuid: Uuid,
    override val characteristicUuid: Uuid,
) : Characteristic

open class NotConnectedException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
