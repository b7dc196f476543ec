/*
 * Keeps the resume state of EventCache.fetchConfig. On resume it records the result, flags the
 * label and calls fetchConfig again, with a null argument and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation2 extends ContinuationImpl {
   public final EventCache owner;
   public Object result;
   public int resultLabel;

   public SuspendCallContinuation2(EventCache owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.fetchConfig(null, this);
   }
}
