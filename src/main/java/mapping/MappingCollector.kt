package mapping

import kotlinx.coroutines.flow.FlowCollector

/** The mapping collector (app.device.DfuEventMappingCollector) under the name its Java frame, unnamed.MappingEmitContinuation, resumes emit on. */
interface MappingCollector : FlowCollector<Any?>
