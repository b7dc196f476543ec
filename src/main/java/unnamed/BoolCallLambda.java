/*
 * Wraps one call to observeStatus(false) on a FirmwareApi as a two-argument suspend lambda for the
 * Kotlin coroutine runtime. invoke first calls create, which builds a fresh instance holding the
 * first argument in api. It then runs invokeSuspend, which rethrows a failed prior result and
 * returns whatever observeStatus returns, without suspending itself.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BoolCallLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object api;

   public BoolCallLambda(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      // The cast throws ClassCastException if the value given to invoke is not a FirmwareApi.
      return ((FirmwareApi)this.api).observeStatus(false);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      BoolCallLambda lambda = new BoolCallLambda(2, continuation);
      lambda.api = value;
      return (Continuation)lambda;
   }

   @Override
   public final Object invoke(Object api, Object continuation) {
      return ((BoolCallLambda)this.create(api, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
