// Stand-in: the Kotlin stdlib's SuspendLambda under the name the Java log lines use: a coroutine
// body that does not suspend. invoke (in the subclass) makes a fresh copy with create and runs
// invokeSuspend at once; resuming it runs invokeSuspend and hands the result to the completion.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendLambda implements Continuation<Object> {
  private final int arity;
  private final Continuation<Object> completion;

  @SuppressWarnings("unchecked")
  protected SuspendLambda(int arity, Continuation completion) {
    this.arity = arity;
    this.completion = completion;
  }

  public int getArity() {
    return arity;
  }

  /** Overridden by a body of arity 2; as in the stdlib, the others do not build a copy this way. */
  public Continuation create(Object value, Continuation completion) {
    throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
  }

  /** Overridden by a body of arity 1. */
  public Continuation create(Continuation completion) {
    throw new UnsupportedOperationException("create(Continuation) has not been overridden");
  }

  public abstract Object invokeSuspend(Object result);

  @Override
  public CoroutineContext getContext() {
    return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public void resumeWith(Object result) {
    Object outcome = invokeSuspend(result);
    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
      completion.resumeWith(outcome);
    }
  }
}
