// Stand-in: an R8-merged runnable: kind 13 is ML Kit's cleaner loop, which cleans each collected
// reference of the queue, until the list is empty.
package G

import java.lang.ref.ReferenceQueue

class j_2(private val kind: Int, private val queue: ReferenceQueue<Any>, private val list: MutableList<Any>) : Runnable {
    override fun run() {
        while (list.isNotEmpty()) {
            val reference = try {
                queue.remove()
            } catch (e: InterruptedException) {
                return
            }
            (reference as? s8.l_2)?.clean()
        }
    }
}
