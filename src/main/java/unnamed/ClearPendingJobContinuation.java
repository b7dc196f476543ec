/*
 * Keeps ScanController.clearPendingJob's suspended state; on resume invokeSuspend stores the value
 * in result, sets label's sign bit and calls clearPendingJob again with this object.
 */
package unnamed;

public final class ClearPendingJobContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final ScanController this$0;

    public ClearPendingJobContinuation(ScanController scanController, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = scanController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearPendingJob(this);
    }
}
