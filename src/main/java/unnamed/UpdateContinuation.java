/*
 * Suspension state for the static TransferManager.reportProgress. Resuming stores the result and
 * sets the top bit of mask. It then calls reportProgress with the owning manager, three null
 * arguments, a ratio of 0.0 and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public final TransferManager owner;
    public Object result;
    public int mask;
    public SensorMarker params;
    public CacheHandle target;
    public TransferData source;
    public float ratio;

    public UpdateContinuation(TransferManager transferManager, ContinuationImpl successor) {
        super(successor);
        this.owner = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.mask |= Integer.MIN_VALUE;
        return TransferManager.reportProgress(owner, null, null, null, 0.0f, this);
    }
}
