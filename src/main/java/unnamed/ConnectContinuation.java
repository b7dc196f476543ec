/*
 * Keeps the suspended state of ModularDevice.connect, including an UploadJob that is held across a
 * suspension point. On resume it stores the result, flags the label and calls connect again with
 * itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sync.UploadJob;

public final class ConnectContinuation extends ContinuationImpl {
   public final ModularDevice owner;
   public UploadJob endpoint;
   public Object result;
   public int resultLabel;

   public ConnectContinuation(ModularDevice owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.connect(this);
   }
}
