// Stand-in: a queue of entries run in order (androidx's SerialExecutor): the entries waiting and
// the one running.
package runner

class RunQueue {
    val pendingEntries = ArrayList<Any?>()
    var current: Any? = null
}
