/*
 * Provides a two-argument suspend lambda that does nothing. Each call to invoke builds a new
 * instance through create and runs it at once. The value passed in is neither stored nor read.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptyFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public EmptyFlowCollector(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed Result passed in is rethrown here; otherwise the call returns Unit at once,
      // without suspending.
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The value is dropped, so nothing given to invoke reaches invokeSuspend.
      return (Continuation)(new EmptyFlowCollector(2, continuation));
   }

   @Override
   public final Object invoke(Object collector, Object continuation) {
      return ((EmptyFlowCollector)this.create(collector, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
