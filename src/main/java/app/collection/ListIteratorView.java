/*
 * Wraps a forward ListIterator over the backing list and swaps its directions: next() calls the
 * delegate's previous(), hasNext() asks hasPrevious(), and the reverse holds for the other pair.
 * The constructor sets mode from the source type, 0 for ArrayListView and 1 for ListSource. Mode
 * only decides whether add, remove and set reach the delegate or throw. The delegate starts at the
 * reverse-mapped position of the requested index.
 */
package app.collection;

import app.lists.ListSource;
import app.markers.MappedMarker;

import java.util.List;
import java.util.ListIterator;

// Iterates the source list in reverse order; mode 1 is read-only
public final class ListIteratorView implements ListIterator, MappedMarker {
	public final int mode;
	public final Object source;
	public final ListIterator delegate;

	public ListIteratorView(ListSource source, int index) {
		mode = 1;
		this.source = source;
		delegate = ((List) source.items).listIterator(ReversedViews.reversePositionIndex(index, source));
	}

	public ListIteratorView(ArrayListView source, int index) {
		mode = 0;
		this.source = source;
		delegate = source.list.listIterator(ReversedViews.reversePositionIndex(index, source));
	}

	/**
	 * Each view step moves the delegate exactly one step, so remove() and set() in mode 0 act on
	 * the element the view last returned.
	 */
	public final void add(Object paramObject) {
		switch (mode) {
		case 0:
			delegate.add(paramObject);
			// After the delegate's add(x), its cursor sits after x. Stepping back once puts x on
			// the delegate's next side, which is this view's previous side. A later previous()
			// then returns x, while next() still yields the element it would have returned, as
			// ListIterator.add requires.
			delegate.previous();
			break;
		default:
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public final boolean hasNext() {
		switch (mode) {
		case 0:
			return delegate.hasPrevious();
		default:
			return delegate.hasPrevious();
		}
	}

	public final boolean hasPrevious() {
		switch (mode) {
		case 0:
			return delegate.hasNext();
		default:
			return delegate.hasNext();
		}
	}

	public final Object next() {
		switch (mode) {
		case 0:
			return delegate.previous();
		default:
			return delegate.previous();
		}
	}

	/**
	 * Converts the delegate's backward index into a view index. For example, if lastIndex returns
	 * 4 and the delegate's previousIndex() is 4, the view's nextIndex is 0.
	 */
	public final int nextIndex() {
		int last;
		int previousIndex;
		switch (mode) {
		case 0:
			previousIndex = delegate.previousIndex();
			last = CollectionsKt.lastIndex((ArrayListView) source);
			return last - previousIndex;
		default:
			previousIndex = delegate.previousIndex();
			last = CollectionsKt.lastIndex((ListSource) source);
			return last - previousIndex;
		}
	}

	public final Object previous() {
		switch (mode) {
		case 0:
			return delegate.next();
		default:
			return delegate.next();
		}
	}

	public final int previousIndex() {
		int last;
		int nextIndex;
		switch (mode) {
		case 0:
			nextIndex = delegate.nextIndex();
			last = CollectionsKt.lastIndex((ArrayListView) source);
			return last - nextIndex;
		default:
			nextIndex = delegate.nextIndex();
			last = CollectionsKt.lastIndex((ListSource) source);
			return last - nextIndex;
		}
	}

	public final void remove() {
		switch (mode) {
		case 0:
			delegate.remove();
			break;
		default:
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public final void set(Object paramObject) {
		switch (mode) {
		case 0:
			delegate.set(paramObject);
			break;
		default:
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
