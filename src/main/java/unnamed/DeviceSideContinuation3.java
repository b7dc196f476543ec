/*
 * Holds DeviceSideResolver.resolveSide's suspended state: L$0 keeps a DeviceSide between
 * suspension points, result takes the resumed value, and invokeSuspend sets label's sign bit and
 * re-enters resolveSide.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import kotlin.coroutines.Continuation;

public final class DeviceSideContinuation3 extends coroutines.ContinuationImpl {
    public DeviceSide L$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceSideResolver.resolveSide(this);
    }

    public DeviceSideContinuation3(Continuation continuation) {
        super(continuation);
    }
}
