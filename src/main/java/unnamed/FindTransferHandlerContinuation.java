/*
 * Keeps the locals of the static TransferManager.findTransferHandler while it is suspended. These
 * are a marker, a transfer state, an array of values with an index and a count, and the step
 * label. Resuming stores the result, sets label's sign bit and re-enters with null for the two
 * middle arguments.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;
import coroutines.ContinuationImpl;

public final class FindTransferHandlerContinuation extends ContinuationImpl {
    public int count;
    public Object result;
    public int label;
    public SensorMarker marker;
    public Object[] values;
    public TransferState state;
    public int index;
    public final TransferManager owner;

    public FindTransferHandlerContinuation(TransferManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TransferManager.findTransferHandler(this.owner, null, null, this);
    }
}
