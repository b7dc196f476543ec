/*
 * Keeps the resume state of ModularDevice.checkConnectionScope. When resumed, it records the
 * result, flags the label and calls checkConnectionScope again, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectStepContinuation extends ContinuationImpl {
   public final ModularDevice owner;
   public Object result;
   public int resultLabel;

   public ConnectStepContinuation(ModularDevice owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.checkConnectionScope(this);
   }
}
