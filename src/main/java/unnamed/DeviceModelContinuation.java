/*
 * Keeps a DeviceModel and the last result across suspensions of the static DeviceSides.loadModel.
 * That method takes no owner, so on resume it gets a null argument and this continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceModel;

import coroutinesupport.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class DeviceModelContinuation extends ContinuationImpl {
    public DeviceModel model;
    public int label;
    public Object result;

    public DeviceModelContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceSides.loadModel(null, this);
    }
}
