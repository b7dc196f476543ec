/*
 * Keeps the state of RedirectingDeviceLink.sendPayload across suspensions, including the target
 * device side and the byte payload. On resume it stores the result, flags the label and re-enters
 * sendPayload with a null first argument and itself as the continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSideContinuation2 extends ContinuationImpl {
   public final RedirectingDeviceLink owner;
   public Object result;
   public int resultLabel;
   public DeviceSide side;
   public byte[] data;

   public DeviceSideContinuation2(RedirectingDeviceLink owner, ContinuationImpl completion) {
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
