/*
 * Saved state for a suspended ModularDevice.connectInternal call: a device marker, a side, a tag,
 * an upload job and a LinkedHashMap are kept here between suspensions.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import coroutinesupport.ContinuationImpl;
import jobs.UploadJob;

import java.util.LinkedHashMap;

public final class ConnectContinuation3 extends ContinuationImpl {
    public DeviceMarker marker;
    public DeviceSide side;
    public String tag;
    public int label;
    public final ModularDevice owner;
    public UploadJob job;
    public LinkedHashMap map;
    public Object result;

    public ConnectContinuation3(ModularDevice modularDevice, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = modularDevice;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // connectInternal is static, so owner goes in as its first argument; the label was flagged
        // just before, so 3 became -2147483645.
        return ModularDevice.connectInternal(this.owner, this);
    }
}
