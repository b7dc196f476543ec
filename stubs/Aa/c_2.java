// Stand-in: the Kotlin stdlib's kotlin.coroutines.jvm.internal.ContinuationImpl under the name the
// state machines extend; the real one.
package Aa;

import kotlin.coroutines.Continuation;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
