/*
 * Suspension state for PayloadWriter.writePayload. Resuming keeps the result, sets the top bit of
 * mask and calls writePayload with 0 and this object as continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int mask;
    public final PayloadWriter owner;

    public StateContinuation(PayloadWriter writer, ContinuationImpl successor) {
        super(successor);
        this.owner = writer;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.mask |= Integer.MIN_VALUE;
        return owner.writePayload(0, this);
    }
}
