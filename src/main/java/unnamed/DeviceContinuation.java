/*
 * Keeps DeviceModuleOperations.execute going across suspensions, holding the device and the module
 * descriptor between steps.
 */
package unnamed;

import com.dalbevio.sdk.core.ModuleDescriptor;
import com.dalbevio.sdk.core.device.Device;

public final class DeviceContinuation extends Aa.c_2 {
    public int label;
    public Device device;
    public ModuleDescriptor descriptor;
    public Object result;
    public final app.ralbedor.DeviceModuleOperations owner;

    public DeviceContinuation(app.ralbedor.DeviceModuleOperations deviceModuleOperations, Aa.c_2 completion) {
        super(completion);
        this.owner = deviceModuleOperations;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The label's top bit is set before execute is re-entered with a null device, so
        // resumption relies on the saved fields and result.
        return this.owner.execute(null, this);
    }
}
