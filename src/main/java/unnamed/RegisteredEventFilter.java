/*
 * A suspending predicate that returns true only for DeviceRegistry.DeviceEvent.Registered events,
 * and false for any other value, including null.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceRegistry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RegisteredEventFilter extends Aa.i implements Function2<Object, Object, Object> {
    /**
     * Set by create and read once by invokeSuspend.
     */
    public Object event;

    public RegisteredEventFilter(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RegisteredEventFilter registeredEventFilter = new RegisteredEventFilter(2, continuation);
        // The event is stored on a fresh instance per call, so each invocation tests its own
        // value.
        registeredEventFilter.event = value;
        return registeredEventFilter;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RegisteredEventFilter) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the type test.
        kotlin.ResultKt.throwOnFailure(result);
        return Boolean.valueOf(this.event instanceof DeviceRegistry.DeviceEvent.Registered);
    }
}
