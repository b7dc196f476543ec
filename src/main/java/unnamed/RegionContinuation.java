/*
 * Carries a boolean, a value and the last result across suspensions of
 * BleConnection.connectPeripheral. On resume it re-enters the static method with the owner, false
 * as a placeholder flag and this continuation.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;

public final class RegionContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public final BleConnection owner;
    public Object result;
    public Object value;

    public RegionContinuation(BleConnection bleConnection, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = bleConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BleConnection.connectPeripheral(this.owner, false, this);
    }
}
