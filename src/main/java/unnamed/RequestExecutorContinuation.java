/*
 * Keeps the state of a suspended RequestExecutor.execute call, with first and second held across
 * the suspension. On resume it stores the result, sets the top bit of bits and re-enters execute
 * with this object.
 */
package unnamed;

import coroutines.ContinuationBase;

public final class RequestExecutorContinuation extends ContinuationBase {
    public int bits;
    public Object first;
    public Object second;
    public Object value;

    public final RequestExecutor executor;

    public RequestExecutorContinuation(RequestExecutor executor, ContinuationBase continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return executor.execute(null, null, null, null, null, this);
    }
}
