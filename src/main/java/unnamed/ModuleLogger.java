/*
 * A suspend lambda that logs a module descriptor. create binds the descriptor, invoke casts it to
 * ModuleDescriptor and runs the body, and the body launches a DeviceScanLogger entry on Logger2's
 * scope, stamped with the current time.
 */
package unnamed;

import com.dalbevio.sdk.core.ModuleDescriptor;

import coroutines.CoroutineBuilders;
import coroutinesupport.SuspendLambda;
import intrinsics.CoroutineSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Clock;
import kotlin.time.Instant;

public final class ModuleLogger extends SuspendLambda implements Function2 {
    public Object descriptor;

    public ModuleLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ModuleLogger moduleLogger = new ModuleLogger(2, continuation);
        moduleLogger.descriptor = obj;
        return moduleLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast rejects any argument that is not a ModuleDescriptor with ClassCastException
        // before the body runs.
        return ((ModuleLogger) create((ModuleDescriptor) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ModuleDescriptor moduleDescriptor = (ModuleDescriptor) this.descriptor;
        boolean isEmpty = Logger2.sinks.isEmpty();
        // Requires at least one sink and a level priority of 3 or more; at priority 2 the
        // descriptor is not logged.
        if (!isEmpty && 3 <= Logger2.level.priority) {
            Logger2.clock.getClass();
            Instant instant = Clock.System.INSTANCE.now();
            CoroutineBuilders.launch(Logger2.scope, null, null, new DeviceScanLogger(instant, null, moduleDescriptor), 3);
        }
        return Unit.INSTANCE;
    }
}
