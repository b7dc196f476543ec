/*
 * Holds the state of TransformingFlow.emit across suspension points: the saved collector, the byte
 * data, the resume result and the label. On resume it records the result, flags the label and
 * calls emit again, with null as the value and this object as the continuation.
 */
package unnamed;

import app.device.flow.TransformingFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class ByteBelnoLinContinuation extends ContinuationImpl {
   public final TransformingFlow owner;
   public FlowCollector flowCollector;
   public Object result;
   public int resultLabel;
   /**
    * Byte input kept alive across a suspension so that emit still has it after it resumes.
    */
   public byte[] data;

   public ByteBelnoLinContinuation(TransformingFlow owner, Continuation completion) {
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
