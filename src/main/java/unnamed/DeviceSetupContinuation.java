/*
 * Resume frame for the static PayloadWriter.sendPayload, saving one untyped value and a Payload.
 * invokeSuspend records the result, sets the sign bit of label and calls sendPayload with the
 * owning writer, null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSetupContinuation extends ContinuationImpl {
    public Object L$0;
    public Payload L$1;
    public int label;
    public final PayloadWriter this$0;
    public Object result;

    public DeviceSetupContinuation(PayloadWriter payloadWriter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = payloadWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PayloadWriter.sendPayload(this.this$0, null, this);
    }
}
