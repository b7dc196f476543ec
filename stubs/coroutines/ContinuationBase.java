// Stand-in: the Kotlin stdlib's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the
// state machines extend; the real one.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
