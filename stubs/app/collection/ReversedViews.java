// Stand-in: the Kotlin stdlib's index mapping of reversed list views (ReversedViews.kt): an element
// index or an insert position of the view to the backing list's.
package app.collection;

import java.util.List;

public final class ReversedViews {
    private ReversedViews() {}

    public static int reverseElementIndex(int index, List list) {
        int lastIndex = list.size() - 1;
        if (index < 0 || index > lastIndex) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + lastIndex + "].");
        }
        return lastIndex - index;
    }

    public static int reversePositionIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Position index " + index + " must be in range [0.." + size + "].");
        }
        return size - index;
    }
}
