/*
 * Maps each LazyThreadSafetyMode ordinal to a fixed 1-based case number for switch statements.
 * Each assignment is guarded by a catch for NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0 instead of failing class initialization.
 */
package app.lazy;

public abstract class LazyModeSwitchMap {
    public static final int[] $SwitchMap$app$lazy$LazyThreadSafetyMode;

    static {
        int[] is = new int[LazyThreadSafetyMode.values().length];
        try {
            is[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$lazy$LazyThreadSafetyMode = is;
    }
}
