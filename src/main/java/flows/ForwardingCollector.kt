package flows

import kotlinx.coroutines.flow.FlowCollector

/**
 * The forwarding collector (the tree's app.analytics2.DeviceEventRouter) under the name its Java
 * frame, unnamed.ForwardingCollectorContinuation, resumes emit on.
 */
interface ForwardingCollector : FlowCollector<Any?>
