/*
 * Computes a value lazily without locking. b holds UploadService.INSTANCE as a marker until a
 * computed value is published into it by compare-and-set. Several threads may run the initializer
 * at the same time, but only the first successful swap is kept, and every later read returns that
 * value.
 */
package app.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.SafePublicationLazyImpl$Companion;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements Lazy, Serializable {
    public static final SafePublicationLazyImpl$Companion Companion = new SafePublicationLazyImpl$Companion(null);
    // Updates the field "b" by reflection; the field keeps that name.
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");
    public volatile Function0 initializer;
    public volatile Object b;

    @Override
    public final Object getValue() {
        // Fast path: any value in b other than the marker has been published, so it is returned
        // without touching the initializer.
        Object value = this.b;
        UploadService uploadService = UploadService.INSTANCE;
        if (value != uploadService) {
            return value;
        }
        Function0 function0 = this.initializer;
        if (function0 != null) {
            // This call may run on several threads at once; only one result is published, and the
            // others are discarded.
            Object invoke = function0.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            // Retries while b still holds the marker. If another thread publishes first, the loop
            // exits and the published value is read below.
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(this, uploadService, invoke)) {
                    // Dropping the initializer after a successful publish releases whatever it
                    // captured.
                    this.initializer = null;
                    return invoke;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uploadService);
        }
        // Returns the value another thread published after this thread lost the race.
        return this.b;
    }

    @Override
    public final boolean isInitialized() {
        return this.b != UploadService.INSTANCE;
    }

    @Override
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
