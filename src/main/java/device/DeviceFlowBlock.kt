package device

import app.analytics2.DeviceEventRouter
import app.device.DeviceManager
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.device.scanNearbyDevices
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The bodies of the app's device flows, picked by [kind] (ChannelHandler kind 22 builds the flow of
 * kind 2). Kind 2 scans for nearby insoles: each module found goes through DeviceEventRouter kind 2,
 * which emits the list of the modules found so far as DeviceInfo (a module found again replaces its
 * entry). The scan runs as DeviceManager.activeJob, so cancelScanner (or a connection, which cancels
 * it first) ends it and the flow completes.
 */
class DeviceFlowBlock(
    private val kind: Int,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            2 -> coroutineScope {
                val found = Channel<ModuleDescriptor>()
                // Dart sends no distance: every insole in range is reported.
                val scan = launch { scanNearbyDevices(Float.POSITIVE_INFINITY).collect { found.send(it) } }
                scan.invokeOnCompletion { found.close() }
                DeviceManager.activeJob = scan
                val modules = DeviceEventRouter(2, ArrayList<ModuleDescriptor>(), collector)
                try {
                    for (descriptor in found) modules.emit(descriptor)
                } finally {
                    if (DeviceManager.activeJob === scan) DeviceManager.activeJob = null
                    scan.cancel()
                }
            }
        }
    }
}
