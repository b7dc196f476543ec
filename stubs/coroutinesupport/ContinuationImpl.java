// Stand-in: the Kotlin stdlib's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the
// state machines extend; the real one.
package coroutinesupport;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }
}
