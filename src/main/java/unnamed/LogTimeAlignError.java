/*
 * Writes one warning-level log line when aligning the device time fails. It runs as a suspend
 * lambda, and create copies the timestamp and error into each new instance. The text is built with
 * a StringBuilder and DfuUtils.appendThrowable, with no tag prefix, then rewritten by each
 * LogMessageTransform in order and delivered to each LogSink. It returns Unit without suspending.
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
import kotlin.time.Instant;

public final class LogTimeAlignError extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Instant timestamp;
   public final Throwable error;

   public LogTimeAlignError(Instant timestamp, Continuation continuation, Throwable error) {
      super(2, continuation);
      this.timestamp = timestamp;
      this.error = error;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      Throwable error = this.error;
      return (Continuation)(new LogTimeAlignError(this.timestamp, continuation, error));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LogTimeAlignError)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      StringBuilder builder = F_2.r(result, "[");
      F_2.z(this.timestamp, Logger.dateTimeFormat, Logger.utcOffset, builder, "] ");
      // Unlike the tagged exception lines, this text carries no bracketed tag, only the fixed
      // failure sentence.
      String message = DfuUtils.appendThrowable("Failed to align device time", this.error, builder, "");
      ArrayList handlers = Logger.handlers;
      // A warning level is used here, not the error level used by the other exception lines.
      WarningLevel level = WarningLevel.INSTANCE;
      if (!handlers.isEmpty()) {
         for (LogMessageTransform handler : (ArrayList<LogMessageTransform>) handlers) {
            message = handler.formatMessage(level, message);
         }
      }

      // With no sinks, the built line is dropped.
      for (LogSink sink : (ArrayList<LogSink>) Logger.sinks) {
         sink.log(level, message);
      }

      return Unit.INSTANCE;
   }
}
