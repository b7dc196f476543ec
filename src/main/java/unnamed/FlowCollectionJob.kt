/*
 * Collects the source's items whose tag equals the given tag into a ResultCollector. This happens
 * only for a positive timeout.
 */
package unnamed

import app.device.flow.SuspendFlow
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

suspend fun <T> FlowCollectionJob(
    timeout: Duration,
    source: SuspendFlow<T>,
    tag: String?,
    stateFlow: StateFlow<T?>,
    timeSource: TimeSource.Monotonic,
    resultFlow: StateFlow<T?>,
    scope: CoroutineScope
) {
    // With a zero or negative timeout the function returns at once, without collecting anything.
    if (timeout.isPositive()) {
        source.filter { it.tag() == tag }
            .collect(
                ResultCollector(stateFlow, timeSource, resultFlow, scope)
            )
    }
}
