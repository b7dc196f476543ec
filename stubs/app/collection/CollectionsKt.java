// Stand-in: the Kotlin stdlib's CollectionsKt facade under the name the collection views use, only
// lastIndex (the real List.lastIndex).
package app.collection;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {}

    public static int lastIndex(List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
