/*
 * Keeps the label, a boolean and the last result for a suspended CacheHolder.collectFlag call,
 * then re-enters it on resume with null and false as placeholder arguments.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;

public final class CollectFlagContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final CacheHolder owner;
    public Object result;

    public CollectFlagContinuation(CacheHolder cacheHolder, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = cacheHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFlag(null, false, this);
    }
}
