// Stand-in: kotlinx.coroutines' ScopeCoroutine (the scope coroutineScope makes) under the name and
// constructor FlowAdapter's combining operator uses; the kind is not used.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopeCoroutine extends kotlinx.coroutines.internal.ScopeCoroutine<Object> {
    public ScopeCoroutine(CoroutineContext context, Continuation<Object> continuation, int kind) {
        super(context, continuation);
    }
}
