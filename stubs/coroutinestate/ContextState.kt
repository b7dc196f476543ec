// Stand-in: kotlinx.coroutines' per-thread state of a context's thread elements (ThreadState)
// under the name CombineOperation uses: the context, and each element's saved value.
package coroutinestate

import kotlin.coroutines.CoroutineContext

class ContextState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    val values = arrayOfNulls<Any?>(size)
}
