package transforms

import kotlinx.coroutines.flow.FlowCollector

/** The transforming collector (app.device.flow.TransformingFlow) under the name its Java frame, unnamed.EmitContinuation3, resumes emit on. */
interface TransformingFlow : FlowCollector<Any?>
