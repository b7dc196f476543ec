/*
 * A Lazy that always reports itself as initialized, always yields null, and prints as the string
 * "null".
 */
package app.lazy;

import java.io.Serializable;

import kotlin.Lazy;

public final class NullLazy implements Lazy, Serializable {

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return "null";
    }
}
