package app.collection;

import java.util.Iterator;

/**
 * Supplies source elements and derives a key for each one.
 */
public interface KeyedSource {
    Object keyOf(Object obj);
    
    Iterator sourceIterator();
}
