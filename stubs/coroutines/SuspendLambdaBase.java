// Stand-in: the Kotlin stdlib's SuspendLambda under a second name a Java log line extends; the same
// coroutine body as coroutines.SuspendLambda.
package coroutines;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaBase extends SuspendLambda {
    protected SuspendLambdaBase(int arity, Continuation completion) {
        super(arity, completion);
    }
}
