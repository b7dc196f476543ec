package R0

import kotlinx.coroutines.flow.FlowCollector

/** The transforming collector (app.device.flow.TransformingFlow) under the name its Java frame, unnamed.EmitContinuation2, resumes emit on. */
interface TransformingFlow : FlowCollector<Any?>
