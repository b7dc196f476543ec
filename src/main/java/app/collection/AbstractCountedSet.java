/*
 * Set base whose subclasses implement count(); the final size() returns count(), so every set
 * reports its size through that one method.
 */
package app.collection;

import app.markers.MutableSetMarker;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractCountedSet extends AbstractSet implements Set, MutableSetMarker {
    public AbstractCountedSet() {}

    public abstract int count();
    
    @Override
    public final int size() {
        return count();
    }

    /**
     * The int argument is ignored, as in the no-argument constructor.
     */
    public AbstractCountedSet(int i) {}
}
