/*
 * Presents a backing ArrayList in reverse order by passing every indexed operation through
 * ReversedViews before it touches the list. Its iterators are ListIteratorView instances in mode
 * 0, which walk the list backwards and allow writes. The constructor stores the caller's list
 * reference, so each change made through the view lands in that same list.
 */
package app.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

// Reversed view over an ArrayList
public final class ArrayListView extends AbstractCountedList {
	public final ArrayList list;

	public final ListIterator listIterator() {
		return new ListIteratorView(this, 0);
	}

	public final ListIterator listIterator(int paramInt) {
		return new ListIteratorView(this, paramInt);
	}

	public ArrayListView(ArrayList paramArrayList) {
		super(0);
		list = paramArrayList;
	}

	public final int count() {
		return list.size();
	}

	/**
	 * Insertion maps the index with the position mapping, not the element mapping used by get, set
	 * and removeAt, because an insert position may equal size().
	 */
	public final void add(int paramInt, Object paramObject) {
		ArrayList target = list;
		target.add(ReversedViews.reversePositionIndex(paramInt, this), paramObject);
	}

	public final Object removeAt(int paramInt) {
		ArrayList target = list;
		return target.remove(ReversedViews.reverseElementIndex(paramInt, this));
	}

	/**
	 * Empties the caller's ArrayList as well, since the view holds no elements of its own.
	 */
	public final void clear() {
		list.clear();
	}

	public final Object get(int paramInt) {
		ArrayList target = list;
		return target.get(ReversedViews.reverseElementIndex(paramInt, this));
	}

	public final Iterator iterator() {
		return new ListIteratorView(this, 0);
	}

	public final Object set(int paramInt, Object paramObject) {
		ArrayList target = list;
		return target.set(ReversedViews.reverseElementIndex(paramInt, this), paramObject);
	}
}
