// Stand-in: kotlinx.coroutines Mutex.lock / unlock under the R8 names c / e that the SDK calls.
package unnamed

import kotlinx.coroutines.sync.Mutex

suspend fun Mutex.c(owner: Any?) = lock(owner)

fun Mutex.e(owner: Any?) = unlock(owner)
