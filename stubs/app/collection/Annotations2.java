// Stand-in: the stdlib's empty list under the name StubWindowBackend reads (R8 moved it here).
package app.collection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Annotations2 {
    public static final List EMPTY = CollectionsKt.emptyList();

    private Annotations2() {
    }
}
