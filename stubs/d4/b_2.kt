// Stand-in: kotlinx.coroutines.flow's onEach flow under the R8 name d4.b_2 (a merged flow class;
// kind 12 is onEach) that DfuServiceImpl passes each upload event on with, and that
// unnamed/ConfigProvider.java gives its messages as; the real onEach.
package d4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

@Suppress("UNUSED_PARAMETER")
class b_2<T>(flow: Flow<T>, action: suspend (T) -> Unit, kind: Int) : Flow<T> by flow.onEach(action)
