/*
 * Holds TransferManager.download's suspended state: a String, two longs, an int and four further
 * objects saved between suspension points, plus result and label. invokeSuspend stores the resumed
 * value, sets label's sign bit and re-enters download with this object.
 */
package unnamed;

public final class SessionContinuation extends coroutines.ContinuationImpl {
    public String L$0;
    public long J$0;
    public long J$1;
    public int I$0;
    public Object result;
    public int label;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public final TransferManager this$0;

    public SessionContinuation(TransferManager transferManager, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.download(null, null, null, null, this);
    }
}
