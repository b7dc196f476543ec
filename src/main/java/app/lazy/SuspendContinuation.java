/*
 * A continuation with an empty coroutine context. Resuming it clears delegate and stores the raw
 * resume argument, which can be a value or a failure, in result.
 */
package app.lazy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SuspendContinuation extends SuspendScope implements Continuation {
    public Continuation delegate;
    public Object result;
    public app.function.SuspendBlock interceptor;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate = null;
        this.result = obj;
    }
}
