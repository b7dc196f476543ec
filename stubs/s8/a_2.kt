// Stand-in: ML Kit's CloseGuard registry (Cleaner) under its R8 name: a = the queue of collected
// references, b = the references still tracked.
package s8

import java.lang.ref.ReferenceQueue
import java.util.Collections

class a_2 {
    @JvmField val a = ReferenceQueue<Any>()
    @JvmField val b: MutableList<Any> = Collections.synchronizedList(ArrayList())
}
