// Stand-in: ML Kit's cleanable reference under its R8 name: when its object is collected, its
// action runs and it leaves the tracked list.
package s8

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

class l_2(owner: Any, queue: ReferenceQueue<Any>, private val list: MutableList<Any>, private val action: Runnable) :
    PhantomReference<Any>(owner, queue) {
    fun clean() {
        if (list.remove(this)) action.run()
    }
}
