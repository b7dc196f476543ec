/*
 * Holds CacheHolder.toStateFlow's suspended state, with L$0 keeping a CacheEntry and L$1 a second
 * saved value; invokeSuspend stores the resumed value, sets label's sign bit and re-enters
 * toStateFlow.
 */
package unnamed;

public final class NestedSuspendContinuation extends coroutines.ContinuationImpl {
    public int label;
    public CacheEntry L$0;
    public kotlin.time.b_2 L$1;
    public Object result;
    public final CacheHolder this$0;

    public NestedSuspendContinuation(CacheHolder cacheHolder, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = cacheHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.toStateFlow(null, null, null, this);
    }
}
