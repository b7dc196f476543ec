/*
 * Resume frame for the static ConnectionManager.disconnect, keeping the DisconnectionReason across
 * the pause. invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * disconnect again with the owning manager, null and this object.
 */
package unnamed;

import com.dalbevio.sdk.core.connection.DisconnectionReason;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisconnectionContinuation extends ContinuationImpl {
    public DisconnectionReason L$0;
    public int label;
    public final ConnectionManager this$0;
    public Object result;

    public DisconnectionContinuation(ConnectionManager connectionManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConnectionManager.disconnect(this.this$0, null, this);
    }
}
