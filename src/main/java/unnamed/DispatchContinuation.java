/*
 * Resume frame for DeviceInfoFetcher.fetchBatteryLevel, keeping one String across the pause. On
 * resume it stores the value, sets the sign bit of label and calls fetchBatteryLevel with this
 * object as its only argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public String L$0;
    public int label;
    public final DeviceInfoFetcher this$0;
    public Object result;

    public DispatchContinuation(DeviceInfoFetcher deviceInfoFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceInfoFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBatteryLevel(this);
    }
}
