/*
 * Keeps the resume state of DeviceEventRouter.emit. On resume it records the result, flags the
 * label and calls emit again, with a null value and itself as the continuation.
 */
package unnamed;

import app.analytics2.DeviceEventRouter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation4 extends ContinuationImpl {
   public final DeviceEventRouter owner;
   public Object result;
   public int resultLabel;

   public FlowEmitContinuation4(DeviceEventRouter owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
