/*
 * Keeps the resume state of ModularDevice.runStep. On resume it records the result, flags the
 * label and calls the static runStep again with the same owner and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
   public final ModularDevice owner;
   public Object result;
   public int resultLabel;

   public SuspendStepContinuation(ModularDevice owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return ModularDevice.runStep(this.owner, this);
   }
}
