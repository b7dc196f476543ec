package unnamed

import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The steps of the registry's wait for a registration (DeviceRegistryImpl.waitForRegistration),
// under the names and forms it builds them by.

/** On start of the wait: the "waiting for registration" line. */
@Suppress("UNCHECKED_CAST")
fun LogFlushCoroutine(uuid: String): suspend FlowCollector<DeviceRegistry.DeviceEvent>.() -> Unit =
    LogFlushCoroutine(uuid, null) as suspend FlowCollector<DeviceRegistry.DeviceEvent>.() -> Unit

/** On each event: its log line. */
fun DeviceEventCollector() = DeviceEventCollector(2, null)

/** On a failure of the wait's flow: logged, then rethrown as the SDK's exception. */
fun ExceptionMapperCoroutine(): suspend FlowCollector<Any?>.(Throwable) -> Unit = { cause ->
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) {
        val instant = Logger.clock.now()
        @Suppress("UNCHECKED_CAST")
        Logger.scope.launch(block = LogRegistrationWaitError(instant, null, cause) as suspend CoroutineScope.() -> Unit)
    }
    cause.printTrace()
    throw cause.toDalbevioException()
}

/** Whether an event is a registration. */
@Suppress("UNCHECKED_CAST")
fun RegisteredEventFilter(): suspend (Any?) -> Boolean = RegisteredEventFilter(2, null) as suspend (Any?) -> Boolean

/** The timed wait is DrainFlowCoroutine (ConnectionJoins.kt): drainFlow, the first registration the flow gives. */
