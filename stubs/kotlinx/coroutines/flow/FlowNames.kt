// Stand-in: kotlinx.coroutines.flow's shareIn under the R8 name x that FlowStateSupplier calls
// (no replay); the real one.
package kotlinx.coroutines.flow

import kotlinx.coroutines.CoroutineScope

fun <T> Flow<T>.x(scope: CoroutineScope, started: SharingStarted): SharedFlow<T> = shareIn(scope, started)
