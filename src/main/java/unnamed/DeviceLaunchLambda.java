/*
 * Two-argument suspend lambda bound to one registry and one device. Each invoke builds a fresh
 * copy through create and runs it once. That run starts a DeviceScopeTask for the device on the
 * registry's detachScope with the UNDISPATCHED start mode. The lambda itself returns Unit at once
 * and never suspends. The scope it is invoked with is only cast, never used for the launch.
 */
package unnamed;

import com.dalbevio.sdk.core.device.Device;
import coroutines.SuspendLambda;
import intrinsics.CoroutineSingleton;
import jobs.Builders;
import jobs.Scope;
import jobs.StartMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DeviceLaunchLambda extends SuspendLambda implements Function2 {
    public final DeviceRegistryImpl owner;
    public final Device device;

    public DeviceLaunchLambda(DeviceRegistryImpl owner, Device device, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeviceLaunchLambda(this.owner, this.device, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((DeviceLaunchLambda) create((Scope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown here, before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        DeviceRegistryImpl deviceRegistryImpl = this.owner;
        StartMode start = StartMode.UNDISPATCHED;
        DeviceScopeTask task = new DeviceScopeTask(deviceRegistryImpl, this.device, null);
        // The task goes to owner.detachScope rather than to the scope this lambda was invoked
        // with.
        Builders.launch(deviceRegistryImpl.detachScope, null, start, task, 1);
        return Unit.INSTANCE;
    }
}
