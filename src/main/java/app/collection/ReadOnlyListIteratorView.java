/*
 * Read-only ListIterator over a BaseList that adds backward movement to CollectionIterator, using
 * the inherited index as its cursor. add and set always throw UnsupportedOperationException.
 */
package app.collection;

import app.collections.CollectionIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIteratorView extends CollectionIterator implements ListIterator<Object> {
	public final BaseList list;

	public ReadOnlyListIteratorView(BaseList list, int index) {
		super(list, 8);
		this.list = list;
		// The start index is checked as a position against count(), so it may equal the size,
		// which starts iteration at the end.
		BaseList.Companion.checkPositionIndex$kotlin_stdlib(index, list.count());
		this.index = index;
	}

	public void add(Object obj) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	public boolean hasPrevious() {
		return index > 0;
	}

	public int nextIndex() {
		return index;
	}

	public Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// The cursor is decremented before the read: from cursor 3 this returns element 2 and
		// leaves the cursor at 2, so nextIndex() then gives 2.
		return list.get(--index);
	}

	public int previousIndex() {
		return index - 1;
	}

	public void set(Object obj) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
