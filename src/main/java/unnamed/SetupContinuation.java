/*
 * Saved state for the static TransferManager.executeTransfer: five untyped slots, a block, a flag
 * and the last result persist between suspensions.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;

import kotlin.jvm.functions.Function2;

public final class SetupContinuation extends ContinuationImpl {
    public Object value;
    public Object source;
    public Object target;
    public Object options;
    public Object payload;
    public int label;
    public Function2 block;
    public boolean flag;
    public final TransferManager owner;
    public Object result;

    public SetupContinuation(TransferManager transferManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = transferManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // owner is passed explicitly because the method is static; the other nulls and false are
        // placeholders, with the saved values kept in this object's fields.
        return TransferManager.executeTransfer(this.owner, null, null, null, null, null, null, false, null, this);
    }
}
