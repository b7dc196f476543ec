// Stand-in: a library's source of values by index (CollectionIterator kind 1): its size and the
// value at an index.
package indexed

interface IndexedSource {
    fun size(): Int

    fun get(index: Int): Any?
}
