package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** FlowAdapter kind 2's collector: each value goes downstream as [transform] makes it. */
@Suppress("UNUSED_PARAMETER")
class MappingCollector(
    downstream: FlowCollector<Any?>,
    scope: CoroutineScope,
    transform: (Any?) -> Any?,
) : FlowCollector<Any?> by TransformingCollector(downstream, transform)
