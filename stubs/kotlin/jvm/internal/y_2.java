// Stand-in: Kotlin's ReflectionFactory under the R8 name DfuUtils.appendClass takes; b is
// getOrCreateKotlinClass.
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

public class y_2 extends ReflectionFactory {
    public KClass b(Class<?> type) {
        return getOrCreateKotlinClass(type);
    }
}
