// Stand-in: the listener a batch dispatcher hands each batch to.
package batch

fun interface BatchListener {
    fun deliver(batch: List<*>)
}
