/*
 * Takes each DeviceRegistry event given to this two-argument suspend lambda and logs it in the
 * background. invoke uses create to make a new instance holding the event, then runs invokeSuspend
 * at once. invokeSuspend launches a LogDeviceEvent coroutine on Logger.scope and returns Unit
 * without waiting for the log line to be written.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceRegistry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Clock;
import kotlin.time.Instant;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeviceEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;

   public DeviceEventCollector(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // The cast fails if the value given to invoke is not a DeviceEvent, but only after the
      // earlier failure check has passed.
      DeviceRegistry.DeviceEvent event = (DeviceRegistry.DeviceEvent)this.event;
      // log only when a sink is attached and the level threshold is met
      if (!Logger.sinks.isEmpty() && 2 <= Logger.INSTANCE.getLevel().severity) {
         // The time is read here, before the launch, so the logged time is when the event was
         // handled rather than when the launched coroutine later runs.
         Instant now = Clock.System.INSTANCE.now();
         // It is launched with default start and no added context, so this method returns without
         // suspending.
         BuildersKt.launch(Logger.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogDeviceEvent(now, null, event));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      DeviceEventCollector collector = new DeviceEventCollector(2, continuation);
      collector.event = value;
      return (Continuation)collector;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((DeviceEventCollector)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
