package forwarding

import kotlinx.coroutines.flow.FlowCollector

/**
 * The forwarding collector (the tree's app.analytics2.DeviceEventRouter) under the name its Java
 * frames, unnamed.ForwardingEmitContinuationA and B, resume emit on.
 */
interface ForwardingCollector : FlowCollector<Any?>
