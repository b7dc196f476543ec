// Stand-in: the Kotlin stdlib's listOf(element) (CollectionsKt) under the R8 name b_2.L that the
// wakelock plugin's pigeon codec writes a message's fields with; n() = createListBuilder() and
// e(builder) = build() (the list, read-only), as buildList compiles.
package com.datadog.android.log.internal.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {}

    public static <T> List<T> L(T element) {
        return Collections.singletonList(element);
    }

    public static List<Object> n() {
        return new ArrayList<>();
    }

    public static List<Object> e(List<Object> builder) {
        return Collections.unmodifiableList(builder);
    }
}
