/*
 * Writes one error-level log line for an exception caught while waiting for device registration,
 * under the waiting_for_device_registration tag. It runs as a suspend lambda, and create copies
 * the timestamp and error into each new instance. The text is assembled with a StringBuilder and
 * DfuUtils.appendThrowable, rewritten by each LogMessageTransform in list order, and then given to
 * each LogSink. It returns Unit and never suspends.
 */
package unnamed;

import java.util.ArrayList;

import androidx.camera.camera2.internal.F_2;

import com.dalbevio.dfu.DfuUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.time.Instant;

public final class LogRegistrationWaitError extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Instant timestamp;
   public final Throwable error;

   public LogRegistrationWaitError(Instant timestamp, Continuation continuation, Throwable error) {
      super(2, continuation);
      this.timestamp = timestamp;
      this.error = error;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Throwable error = this.error;
      return (Continuation)(new LogRegistrationWaitError(this.timestamp, continuation, error));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LogRegistrationWaitError)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      StringBuilder builder = F_2.r(result, "[");
      F_2.z(this.timestamp, Logger.dateTimeFormat, Logger.utcOffset, builder, "] ");
      // the tag prefix is left out when the tag is blank
      String prefix;
      if (StringsKt.isBlank("waiting_for_device_registration")) {
         prefix = "";
      } else {
         prefix = "[waiting_for_device_registration]";
      }

      // The tag literal is not blank, so appendThrowable receives
      // "[waiting_for_device_registration] Exception caught".
      String message = DfuUtils.appendThrowable(prefix + " Exception caught", this.error, builder, "");
      ArrayList handlers = Logger.handlers;
      // The same ErrorLevel goes to every transform and every sink.
      ErrorLevel level = ErrorLevel.INSTANCE;
      // Each handler receives the previous handler's output. With no handlers, the message reaches
      // the sinks as appendThrowable returned it.
      if (!handlers.isEmpty()) {
         for (LogMessageTransform handler : (ArrayList<LogMessageTransform>) handlers) {
            message = handler.formatMessage(level, message);
         }
      }

      // Sinks are walked without an emptiness check, so with none attached the line goes nowhere.
      for (LogSink sink : (ArrayList<LogSink>) Logger.sinks) {
         sink.log(level, message);
      }

      return Unit.INSTANCE;
   }
}
