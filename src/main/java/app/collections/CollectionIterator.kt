/*
 * Iterates one of several source kinds through a single class: a map's keys, an IndexedSource, an
 * object array, the four signed primitive arrays read as unsigned values, a ViewGroup's children,
 * or an AbstractList. The kind number chosen at construction selects the branch in hasNext, next
 * and remove. The source must be set by a secondary constructor before any of these methods runs.
 * A shared index counts the elements already returned, and only the ViewGroup kind supports
 * remove.
 */
package app.collections

import android.view.ViewGroup
import indexed.IndexedSource
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * The primary constructor leaves source unset, so only the secondary constructors produce a usable
 * iterator. Kind numbers 8 and above fall through to the AbstractList branch.
 */
open class CollectionIterator private constructor(private val kind: Int) : MutableIterator<Any?> {
    @JvmField protected var index = 0
    private lateinit var source: Any

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as Map<*, *>).size
        1 -> index < (source as IndexedSource).size()
        2 -> index < (source as Array<*>).size
        3 -> index < (source as ByteArray).size
        4 -> index < (source as IntArray).size
        5 -> index < (source as LongArray).size
        6 -> index < (source as ShortArray).size
        7 -> index < (source as ViewGroup).childCount
        else -> index < (source as AbstractList<*>).size
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                // Looking up a key by position walks the key set from its start on every call, so
                // a full pass costs quadratic time.
                val marker = (source as Map<*, *>).keys.elementAt(index)
                index += 1
                val value = (source as Map<*, *>)[marker]
                // Throws when the key's looked-up value is null, and by then the index has already
                // moved past that key.
                if (null === value) {
                    throw ConcurrentModificationException(
                        "Hash code of an element ($marker) has changed after it was added to the persistent set."
                    )
                }
                marker
            }
            1 -> {
                val i = index++
                (source as IndexedSource).get(i)
            }
            2 -> {
                try {
                    (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment so a failed call leaves the position unchanged.
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            3 -> {
                val i = index
                val array = source as ByteArray
                // The bounds check comes before the increment, so a failed call leaves index as it
                // was. For example, byte -1 comes back as UByte 255.
                if (i >= array.size) throw NoSuchElementException("$index")
                index++
                array[i].toUByte()
            }
            4 -> {
                val i = index
                val array = source as IntArray
                if (i >= array.size) throw NoSuchElementException("$index")
                index++
                array[i].toUInt()
            }
            5 -> {
                val i = index
                val array = source as LongArray
                if (i >= array.size) throw NoSuchElementException("$index")
                index++
                array[i].toULong()
            }
            6 -> {
                val i = index
                val array = source as ShortArray
                if (i >= array.size) throw NoSuchElementException("$index")
                index++
                array[i].toUShort()
            }
            7 -> {
                // getChildAt gives null past the last child, so the end of the children is
                // reported as IndexOutOfBoundsException rather than NoSuchElementException.
                val view = (source as ViewGroup).getChildAt(index++)
                    ?: throw IndexOutOfBoundsException()
                view
            }
            else -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val j = index++
                (source as AbstractList<*>).get(j)
            }
        }
    }

    override fun remove() {
        when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            // Removes the child just returned and steps index back, so the child that shifts into
            // its slot is not skipped.
            7 -> (source as ViewGroup).removeViewAt(--index)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    constructor(source: Any, kind: Int) : this(kind) {
        this.source = source
    }

    constructor(map: Map<*, *>) : this(0) {
        source = map
    }

    constructor(array: Array<Any?>) : this(2) {
        source = array
    }

    constructor(array: ByteArray) : this(3) {
        source = array
    }

    constructor(array: IntArray) : this(4) {
        source = array
    }
    constructor(array: LongArray) : this(5) {
        source = array
    }

    constructor(array: ShortArray) : this(6) {
        source = array
    }
}
