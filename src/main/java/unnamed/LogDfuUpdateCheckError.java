/*
 * Writes one error-level log line when checking for a DFU update fails, carrying the exception's
 * message. It runs as a suspend lambda, and create copies the timestamp and exception into each
 * new instance. invokeSuspend builds the text with a StringBuilder, passes it through each
 * LogMessageTransform in order, each receiving the previous result, and sends the final string to
 * each LogSink. It returns Unit without suspending.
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

public final class LogDfuUpdateCheckError extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Instant timestamp;
   public final Exception exception;

   public LogDfuUpdateCheckError(Instant timestamp, Continuation continuation, Exception exception) {
      super(2, continuation);
      this.timestamp = timestamp;
      this.exception = exception;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Exception exception = this.exception;
      return (Continuation)(new LogDfuUpdateCheckError(this.timestamp, continuation, exception));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LogDfuUpdateCheckError)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      StringBuilder builder = F_2.r(result, "[");
      F_2.z(this.timestamp, Logger.dateTimeFormat, Logger.utcOffset, builder, "] ");
      // getMessage can return null for an exception built without a message, and that value is
      // passed on as it is.
      String message = F_2.n("ZCloud DFU: Error checking for update - ", this.exception.getMessage(), builder, "");
      ArrayList handlers = Logger.handlers;
      // The same ErrorLevel is given to every transform and every sink.
      ErrorLevel level = ErrorLevel.INSTANCE;
      if (!handlers.isEmpty()) {
         for (LogMessageTransform handler : (ArrayList<LogMessageTransform>) handlers) {
            message = handler.formatMessage(level, message);
         }
      }

      // With no sinks, the message is built and dropped.
      for (LogSink sink : (ArrayList<LogSink>) Logger.sinks) {
         sink.log(level, message);
      }

      return Unit.INSTANCE;
   }
}
