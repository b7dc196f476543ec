// Stand-in: the Kotlin stdlib's AbstractList under the name the collection views use, the real one
// underneath: count() is its size; Companion is the real one's index checks.
package app.collection;

public abstract class BaseList extends kotlin.collections.AbstractList {
    public BaseList(int unused) {}

    public abstract int count();

    @Override
    public final int getSize() {
        return count();
    }
}
