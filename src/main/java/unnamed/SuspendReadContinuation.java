/*
 * Keeps the resume state of AdaptiveClock.awaitTick, including a timestamp held across a
 * suspension. When resumed, it records the result, flags the label and calls awaitTick again,
 * passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendReadContinuation extends ContinuationImpl {
   public final AdaptiveClock owner;
   public Object result;
   public int resultLabel;
   public long timestamp;

   public SuspendReadContinuation(AdaptiveClock owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.awaitTick(this);
   }
}
