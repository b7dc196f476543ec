// Stand-in: Kotlin's MapsKt (mapOf) under the R8 name the app's route tables use.
package app.collection;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class B_2 {
    private B_2() {
    }

    /** mapOf(pair) */
    public static <K, V> Map<K, V> i0(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    /** mapOf(vararg pairs) */
    public static <K, V> Map<K, V> j0(Pair<? extends K, ? extends V>[] pairs) {
        return MapsKt.mapOf(pairs);
    }
}
