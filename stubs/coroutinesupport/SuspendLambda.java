// Stand-in: the Kotlin stdlib's SuspendLambda under another name the Java log lines use; the same
// as coroutines.SuspendLambda.
package coroutinesupport;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends coroutines.SuspendLambda {
  protected SuspendLambda(int arity, Continuation completion) {
    super(arity, completion);
  }
}
