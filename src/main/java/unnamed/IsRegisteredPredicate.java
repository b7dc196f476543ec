/*
 * Tests a value inside a two-argument suspend lambda and gives true only when the value is a
 * DeviceRegistry.DeviceEvent.Registered event. invoke builds a fresh instance holding the value
 * through create. Then invokeSuspend rethrows any failed prior result and returns the instanceof
 * check as a boxed Boolean, without suspending.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceRegistry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsRegisteredPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;

   public IsRegisteredPredicate(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // A null value, or a value of any other type, yields false.
      return this.event instanceof DeviceRegistry.DeviceEvent.Registered;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      IsRegisteredPredicate predicate = new IsRegisteredPredicate(2, continuation);
      predicate.event = value;
      return (Continuation)predicate;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((IsRegisteredPredicate)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
