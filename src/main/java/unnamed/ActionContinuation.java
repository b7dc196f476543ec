/*
 * Holds the suspended state of StartupGate.checkAndStart. On resume it stores the incoming value,
 * sets the sign bit of label and calls checkAndStart again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public int label;
    public final StartupGate this$0;
    public Object result;

    public ActionContinuation(StartupGate startupGate, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = startupGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAndStart(this);
    }
}
