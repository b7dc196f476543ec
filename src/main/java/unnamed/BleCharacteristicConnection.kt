package unnamed

import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@OptIn(ExperimentalUuidApi::class)
class BleCharacteristicConnection(
    override val config: BaseMessage,
    internal val peripheral: Peripheral,
    internal val profile: CoroutineScope,
) : FirmwareSession, FirmwareApi {

    internal val serviceUuid: Uuid
    internal val characteristicUuid: Uuid

    internal var connectionJob: Job? = null

    init {
        // Searched in order: base, device information, then secure DFU; first() throws
        // NoSuchElementException when no service has a characteristic for config, so construction
        // fails.
        val characteristic = DeviceServices.baseService.characteristics.firstOrNull { it.module == config }
            ?: DeviceServices.deviceInformationService.characteristics.firstOrNull { it.module == config }
            ?: DeviceServices.secureDfuService.characteristics.first { it.module == config }

        // Uuid.parse throws IllegalArgumentException on a malformed string, which also fails
        // construction.
        this.serviceUuid = Uuid.parse(characteristic.owner.uuid)
        this.characteristicUuid = Uuid.parse(characteristic.tag)
    }
    @JvmField internal var reconnecting = false
    /**
     * A null connectionJob counts as not ready unless reconnecting is set.
     */
    override val isReady: Boolean get() = reconnecting || connectionJob?.isActive ?: false
    /**
     * Resolved once on first access; a null result is cached too, so services discovered later are
     * not picked up.
     */
    private val characteristicLazy = lazy {
        peripheral.services.value
            ?.firstOrNull { it.serviceUuid == serviceUuid }
            ?.characteristics
            ?.firstOrNull { it.characteristicUuid == characteristicUuid }
    }
    internal val characteristic: Characteristic? by characteristicLazy
    /**
     * Late collectors of observeStatus(false) get up to 1000 earlier notifications; fetch() clears
     * them.
     */
    private val notifications = MutableSharedFlow<ByteArray>(
        replay = 1000, extraBufferCapacity = 5
    )

    override suspend fun sendPayload(payload: ByteArray) {
        // Throws while the characteristic could not be resolved.
        if (characteristic == null) throw IncorrectArgumentsException("Characteristic not found")

        peripheral.write(
            characteristic = characteristic!!,
            data = payload,
            writeType = WriteType.WithResponse,
        )
    }

    override fun observeStatus(useRead: Boolean): Flow<ByteArray> {
        if (characteristic == null) throw IncorrectArgumentsException("Characteristic not found")

        // true gives a cold flow doing one read per collection; false returns the shared
        // notification stream.
        return when (useRead) {
            true -> flow {
                val values = peripheral.read(characteristic!!)
                emit(values)
            }

            else -> notifications
        }
    }

    override suspend fun submit() {
        // Notifications are collected in the connection's scope until fetch() cancels the job;
        // submit waits up to 2 seconds for the subscription. With no characteristic it returns at
        // once.
        val subscribed = CompletableDeferred<Unit>()
        connectionJob = profile.launch { subscribeCharacteristic(subscribed) }
        withTimeout(2.seconds) { subscribed.await() }
    }

    internal suspend fun subscribeCharacteristic(subscribed: CompletableDeferred<Unit>) {
        characteristic?.let {
            peripheral.observe(it) { subscribed.complete(Unit) }.collect(notifications::emit)
        } ?: subscribed.complete(Unit)
    }

    override suspend fun fetch() {
        reconnecting = false
        // Cleared before cancelling, so later collectors see no notifications from before this
        // call.
        notifications.resetReplayCache()
        connectionJob?.cancelAndJoin()
    }
}
