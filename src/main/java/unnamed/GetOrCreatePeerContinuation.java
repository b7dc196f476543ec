/*
 * Holds the state of a suspended ModularDevice.getOrCreatePeer call; the job, map and side fields
 * keep values across the suspension. On resume it stores the result, sets the top bit of bits and
 * re-enters getOrCreatePeer with itself as continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import coroutines.ContinuationBase;
import jobs.UploadJob;

import java.util.LinkedHashMap;

public final class GetOrCreatePeerContinuation extends ContinuationBase {
    public int bits;
    public UploadJob job;
    public LinkedHashMap map;
    public DeviceSide side;
    public Object value;

    public final ModularDevice device;

    public GetOrCreatePeerContinuation(
            ModularDevice device,
            ContinuationBase continuation
    ) {
        super(continuation);
        this.device = device;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return device.getOrCreatePeer(this);
    }
}
