package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

// Job that collects the given flow into the scan controller.
internal fun collectPeerFlow(
    flow: Flow<Any?>,
    scanController: ScanController,
): suspend CoroutineScope.() -> Unit = {
    flow
        .catch { }
        .onCompletion { }
        .collect {
            // Values are handled one at a time in order. The empty catch means an upstream error
            // ends collection without reaching the scope.
            scanController.handle(it)
        }
}
