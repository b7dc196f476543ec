/*
 * Stores the suspended state of TransferManager.resolveRange, including a block, a cache handle, a
 * sensor marker and a transfer range, so the static call can resume.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;

import coroutinesupport.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class ConfigureContinuation extends ContinuationImpl {
    public Function2 block;
    public CacheHandle handle;
    public SensorMarker marker;
    public int label;
    public final TransferManager owner;
    public Object result;
    public TransferRange value;

    public ConfigureContinuation(TransferManager transferManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // owner is passed explicitly because resolveRange is static; the four nulls are
        // placeholders, and the real values are held in this object's fields.
        return TransferManager.resolveRange(this.owner, null, null, null, null, this);
    }
}
