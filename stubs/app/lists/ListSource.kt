// Stand-in: the Kotlin stdlib's read-only reversed view of a list (ReversedListReadOnly) under the
// name the collection views use: items is the list it reverses.
package app.lists

import app.collection.ListIteratorView
import app.collection.ReversedViews

class ListSource(@JvmField val items: List<Any?>) : AbstractList<Any?>() {
    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[ReversedViews.reverseElementIndex(index, this)]

    override fun iterator(): Iterator<Any?> = ListIteratorView(this, 0)

    override fun listIterator(index: Int): ListIterator<Any?> = ListIteratorView(this, index)
}
