// Stand-in: atomicfu's AtomicRef under the R8 name SequenceCounter uses (b = value, a =
// compareAndSet), over the JDK's AtomicReference.
package kotlinx.atomicfu;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    private final AtomicReference<Object> ref;

    public c_2(Object initial) {
        ref = new AtomicReference<>(initial);
    }

    public Object b() {
        return ref.get();
    }

    public boolean a(Object expect, Object update) {
        return ref.compareAndSet(expect, update);
    }
}
