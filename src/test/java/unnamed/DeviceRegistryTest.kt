/*
 * Checks DeviceRegistryImpl's life cycle for one device. attach emits Attached, a Connected state
 * registers the device, a later Disconnected unregisters it, and detach removes it from
 * allAttached. waitForRegistration must return promptly when registration follows the start of the
 * wait, and must fail with OperationTimeoutException when no registration comes. A failure in its
 * flow is logged and mapped by ExceptionMapperCoroutine.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceRegistry.DeviceEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.OperationTimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceRegistryTest {
    /** A device whose connection state the test sets. */
    private class TestDevice(val state: MutableStateFlow<ConnectionState>) : Device {
        override val model: DeviceModel = DeviceModel.ZT5LV5B2
        override fun id() = "D4:2A:11:00:00:01"
        override suspend fun connect() { state.value = ConnectionState.Connected }
        override suspend fun disconnect() { state.value = ConnectionState.Disconnected() }
        override suspend fun reboot() = Unit
        override suspend fun getLastConnectionState() = state.value
        override fun observeConnectionState() = state
        override suspend fun requestDisconnection() = disconnect()
        override suspend fun getModuleDescriptor() = ModuleDescriptor(id())
    }

    @Test
    fun attachedDeviceIsRegisteredWhenConnectedAndUnregisteredWhenDisconnected() = runBlocking {
        val registry = DeviceRegistryImpl()
        val device = TestDevice(MutableStateFlow(ConnectionState.Connecting))
        // UNDISPATCHED runs the collector up to its first suspension at once, so it subscribes
        // before attach and sees the Attached event. take(3) ends it after Unregistered.
        val events = async(start = CoroutineStart.UNDISPATCHED) { registry.observeDevices().take(3).toList() }

        registry.attach(device)
        device.connect()
        // Returns once the registry has the device registered, so isRegistered below already
        // holds.
        registry.waitForRegistration(device.id())
        assertTrue(registry.isRegistered(device.id()))
        assertEquals(setOf<Device>(device), registry.allAttached)

        device.disconnect()
        assertEquals(
            listOf(DeviceEvent.Attached(device), DeviceEvent.Registered(device), DeviceEvent.Unregistered(device)),
            withTimeout(5_000) { events.await() },
        )
        // detach also removes a device that is already unregistered, leaving allAttached empty.
        registry.detach(device)
        assertTrue(registry.allAttached.isEmpty())
    }

    @Test
    fun theWaitSeesARegistrationThatFollowsItsStart() = runBlocking {
        val registry = DeviceRegistryImpl()
        val device = TestDevice(MutableStateFlow(ConnectionState.Connecting))
        registry.attach(device)
        // As the connect does: the wait starts undispatched, then the device reports Connected.
        val started = System.nanoTime()
        // UNDISPATCHED starts the wait before connect changes the state. The test therefore covers
        // a registration that arrives after the wait has begun.
        val wait = launch(start = CoroutineStart.UNDISPATCHED) { registry.waitForRegistration(device.id()) }
        device.connect()
        wait.join()
        assertTrue(registry.isRegistered(device.id()))
        // Well within the wait's 2 s timeout, which a missed registration waits out.
        assertTrue((System.nanoTime() - started) / 1_000_000 < 1_500)
        registry.detach(device)
    }

    @Test
    fun aDeviceThatDoesNotRegisterInTimeFailsTheWait() = runBlocking {
        // No device was attached under this id, so the wait can only end through its timeout.
        val error = runCatching { DeviceRegistryImpl().waitForRegistration("D4:2A:11:00:00:09") }.exceptionOrNull()
        assertTrue(error.toString(), error is OperationTimeoutException)
    }

    @Test
    fun aFailureOfTheWaitsFlowIsLoggedAndThrownAsTheSdksException() = runBlocking {
        val lines = mutableListOf<Pair<LogLevel, String>>()
        val sink = object : LogSink {
            override fun log(level: LogLevel, message: String) { lines += level to message }
            override fun setTag(scope: Scope, value: String) = Unit
        }
        // Logger.sinks outlives this test, so the finally block removes the sink; otherwise lines
        // from other tests would keep landing in this list.
        Logger.sinks += sink
        try {
            // The mapper the wait puts on its flow (ExceptionMapperCoroutine's registration kind).
            val error = runCatching { flow<Any?> { throw IllegalArgumentException("no such module") }.catch(ExceptionMapperCoroutine()).collect { } }
            // The sink is fed from Logger.scope, so the test waits on an empty job launched there
            // before it reads lines.
            Logger.scope.launch { }.join()
            assertTrue(error.exceptionOrNull() is IncorrectArgumentsException)
            // single fails if the mapper logged anything other than exactly one line.
            val (level, line) = lines.single()
            assertEquals(ErrorLevel, level)
            assertTrue(line, line.endsWith("] [waiting_for_device_registration] Exception caught: no such module"))
        } finally {
            Logger.sinks -= sink
        }
    }
}
