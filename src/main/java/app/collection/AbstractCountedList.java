/*
 * Base class for mutable lists whose subclasses implement count() and removeAt(int). The final
 * size() and remove(int) forward to those methods, so subclasses cannot override the List methods
 * directly and must supply the abstract ones.
 */
package app.collection;

import app.markers.MutableListMarker;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractCountedList extends AbstractList implements List, MutableListMarker {
    public AbstractCountedList() {}

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract Object removeAt(int i);

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public AbstractCountedList(int i) {}
}
