/*
 * Keeps the state of AdaptiveClock.sample across suspensions: start and end times, an EventQueue
 * session, and latitude and longitude. On resume it stores the result, flags the label and
 * re-enters sample with both time arguments zero and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sync.EventQueue;

public final class TimedCallContinuation extends ContinuationImpl {
   public final AdaptiveClock owner;
   public Object result;
   public int resultLabel;
   public long startTime;
   public long endTime;
   public EventQueue session;
   public double latitude;
   public double longitude;

   public TimedCallContinuation(AdaptiveClock owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the state machine as resumed
      this.resultLabel |= Integer.MIN_VALUE;
      return this.owner.sample(0L, 0L, this);
   }
}
