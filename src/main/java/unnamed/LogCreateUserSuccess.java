/*
 * Writes one debug-level log line reporting a successful user creation with the created user's id.
 * It runs as a suspend lambda, and create copies the timestamp and the UserCreateResponse into
 * each new instance. invokeSuspend builds the text with a StringBuilder and folds it through each
 * LogMessageTransform in Logger.handlers in order. It then hands the result to each LogSink and
 * returns Unit without suspending.
 */
package unnamed;

import java.util.ArrayList;

import androidx.camera.camera2.internal.F_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

public final class LogCreateUserSuccess extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Instant timestamp;
   public final UserCreateResponse user;

   public LogCreateUserSuccess(Instant timestamp, Continuation continuation, UserCreateResponse user) {
      super(2, continuation);
      this.timestamp = timestamp;
      this.user = user;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      UserCreateResponse user = this.user;
      return (Continuation)(new LogCreateUserSuccess(this.timestamp, continuation, user));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LogCreateUserSuccess)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      StringBuilder builder = F_2.r(result, "[");
      F_2.z(this.timestamp, Logger.dateTimeFormat, Logger.utcOffset, builder, "] ");
      // The fixed success text and the user's id are passed together with the builder. The string
      // that comes back is what the transforms receive.
      String message = F_2.n("ZCloud create user SUCCESS: id=", this.user.getId(), builder, "");
      ArrayList handlers = Logger.handlers;
      // DebugLevel marks this line, whereas the failure lines shown elsewhere use the error or
      // warning level.
      DebugLevel level = DebugLevel.INSTANCE;
      if (!handlers.isEmpty()) {
         for (LogMessageTransform handler : (ArrayList<LogMessageTransform>) handlers) {
            message = handler.formatMessage(level, message);
         }
      }

      // With no sinks attached, the line is built and then dropped.
      for (LogSink sink : (ArrayList<LogSink>) Logger.sinks) {
         sink.log(level, message);
      }

      return Unit.INSTANCE;
   }
}
