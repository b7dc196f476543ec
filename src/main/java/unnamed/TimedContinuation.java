/*
 * Keeps the state of PayloadWriter.sendPayload across suspensions: a second writer reference, a
 * name, a serializable payload, start and elapsed times, and flags. On resume it stores the
 * result, flags the label and calls sendPayload again with a null first argument and itself as the
 * continuation.
 */
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
   public final PayloadWriter owner;
   public PayloadWriter owner2;
   public String name;
   public Serializable payload;
   public long startTime;
   public long elapsed;
   public int flags;
   public Object result;
   public int resultLabel;

   public TimedContinuation(PayloadWriter owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.sendPayload(null, this);
   }
}
