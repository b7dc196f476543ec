/*
 * Writes one error-level log line for an exception caught under the observe_battery_level tag. It
 * runs as a suspend lambda, and create copies the timestamp and error into each new instance. The
 * text is assembled with a StringBuilder and DfuUtils.appendThrowable, then passed through each
 * LogMessageTransform in list order, and the final text goes to each LogSink. Nothing suspends;
 * the method returns Unit.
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

public final class LogBatteryLevelException extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Instant timestamp;
   public final Throwable error;

   public LogBatteryLevelException(Instant timestamp, Continuation continuation, Throwable error) {
      super(2, continuation);
      this.timestamp = timestamp;
      this.error = error;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Throwable error = this.error;
      return (Continuation)(new LogBatteryLevelException(this.timestamp, continuation, error));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LogBatteryLevelException)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      StringBuilder builder = F_2.r(result, "[");
      F_2.z(this.timestamp, Logger.dateTimeFormat, Logger.utcOffset, builder, "] ");
      // the tag prefix is left out when the tag is blank
      String prefix;
      if (StringsKt.isBlank("observe_battery_level")) {
         prefix = "";
      } else {
         prefix = "[observe_battery_level]";
      }

      // The tag literal is not blank, so the text given to appendThrowable here is
      // "[observe_battery_level] Exception caught".
      String message = DfuUtils.appendThrowable(prefix + " Exception caught", this.error, builder, "");
      ArrayList handlers = Logger.handlers;
      // The same ErrorLevel is handed to every transform and every sink.
      ErrorLevel level = ErrorLevel.INSTANCE;
      // Each handler receives the previous handler's output. With no handlers, the message reaches
      // the sinks as appendThrowable returned it.
      if (!handlers.isEmpty()) {
         for (LogMessageTransform handler : (ArrayList<LogMessageTransform>) handlers) {
            message = handler.formatMessage(level, message);
         }
      }

      // Sinks are walked without an emptiness check, so with no sinks the line is built but
      // delivered nowhere.
      for (LogSink sink : (ArrayList<LogSink>) Logger.sinks) {
         sink.log(level, message);
      }

      return Unit.INSTANCE;
   }
}
