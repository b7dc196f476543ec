// Stand-in: a suspend function object (Function1 over a continuation) under the name
// SuspendContinuation keeps.
package app.function;

import kotlin.coroutines.Continuation;

public interface SuspendBlock {
    Object invoke(Continuation continuation);
}
