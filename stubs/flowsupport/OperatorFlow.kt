// Stand-in: kotlinx.coroutines' channel-flow operator (the flow that buffer or flowOn makes), as
// FlowAdapter's mapping operator casts its source to it: a Flow.
package flowsupport

import kotlinx.coroutines.flow.Flow

interface OperatorFlow : Flow<Any?>
