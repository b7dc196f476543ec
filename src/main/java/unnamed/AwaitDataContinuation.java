/*
 * Keeps the suspended state of the static TransferManager.awaitData, including the SensorMarker in
 * use and the step label. On resume it saves the incoming result, sets label's sign bit and calls
 * awaitData again with the owner and this continuation, passing null for the other three
 * arguments.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.DataNotAvailableException;
import com.dalbevio.sdk.core.exception.IncorrectStateException;
import coroutines.ContinuationImpl;

public final class AwaitDataContinuation extends ContinuationImpl {
    public SensorMarker marker;
    public Object result;
    public int label;
    public final TransferManager owner;

    public AwaitDataContinuation(TransferManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TransferManager.awaitData(this.owner, null, null, null, this);
    }
}
