/*
 * Suspended state of RetryingSender.ensureConnected; on resume it stores the result, sets label's
 * top bit and calls ensureConnected again with itself.
 */
package unnamed;

public final class ProcessContinuation extends Aa.c_2 {
    public Object result;
    public int label;
    public final RetryingSender processor;

    public ProcessContinuation(RetryingSender retryingSender, Aa.c_2 completion) {
        super(completion);
        this.processor = retryingSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.ensureConnected(this);
    }
}
