// Stand-in: kotlinx.coroutines.flow's onEach under the R8 name d4.b_2 (a merged flow class; kind 12
// is onEach) that DfuServiceImpl passes each upload event on with; the real one.
package d4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

@Suppress("UNUSED_PARAMETER")
fun <T> b_2(flow: Flow<T>, action: suspend (T) -> Unit, kind: Int): Flow<T> = flow.onEach(action)
