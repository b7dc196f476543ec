// Stand-in: kotlinx.coroutines.flow's shareIn under the R8 name x that FlowStateSupplier calls
// (no replay), as its s0; the real one.
package kotlinx.coroutines.flow

import kotlinx.coroutines.CoroutineScope

fun Flow<ByteArray>.x(scope: CoroutineScope, started: SharingStarted): s0 = s0(shareIn(scope, started))
