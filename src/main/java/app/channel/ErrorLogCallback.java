/*
 * Kotlin callback that inspects the Result of a finished call and, when it is a Failure, hands the
 * Throwable to CameraXLogger.logError under a fixed label together with the context object. The
 * variant chosen at construction picks the label: each of 0 to 28 has its own, and every other
 * value uses Camera2CameraControl. A success value is ignored, and every path returns
 * Unit.INSTANCE, so the caller cannot tell whether anything was logged.
 */
package app.channel;

import coroutinesupport.ResultChecks;
import kotlin.Result.Failure;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Logs the error of a failed call, tagged with the name of the API it belongs to.
public final class ErrorLogCallback implements Function1<Object, Unit> {
   /**
    * Selects the label in invoke; it is final, so one instance always logs under the same name.
    */
   public final int variant;
   /**
    * Passed through unchanged as the second argument of each logError call and not read anywhere
    * else here.
    */
   public final Object context;

   /**
    * Takes context first and variant second, the reverse of the field order; e.g. new
    * ErrorLogCallback(ctx, 7) logs failures as ExposureState.
    */
   public ErrorLogCallback(Object context, int variant) {
      this.variant = variant;
      this.context = context;
   }

   /**
    * Only the unwrapped value decides the outcome: with variant 2, a failed Result logs once under
    * ImageCapture, while a successful one logs nothing.
    */
   @Override
   public final Unit invoke(Object argument) {
      Object value;
      // Assigned only inside a Failure branch, so it is never read when the call succeeded.
      Throwable error;
      // Every case repeats the same unwrap, Failure check and log, differing only in the label
      // string, so a change to that logic must be made in all thirty branches.
      switch(this.variant) {
      // Variant 0 logs as CameraSize; the other cases follow exactly the same steps.
      case 0:
         // The argument must be a kotlin Result, or the cast throws; its value is either the
         // success value or a Failure.
         value = ResultChecks.value(argument);
         // A value that is not a Failure, null included, skips logging and goes straight to the
         // break.
         if (value instanceof Failure) {
            // The Failure carries the Throwable.
            error = ((Failure)value).exception;
            // Argument order is label, context, Throwable, and the same order is used in every
            // branch.
            CameraXLogger.logError("CameraSize", this.context, error);
         }
         break;
      case 1:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("Recording", this.context, error);
         }
         break;
      case 2:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ImageCapture", this.context, error);
         }
         break;
      case 3:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ResolutionStrategy", this.context, error);
         }
         break;
      case 4:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ResolutionSelector", this.context, error);
         }
         break;
      case 5:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("AspectRatioStrategy", this.context, error);
         }
         break;
      case 6:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CameraState", this.context, error);
         }
         break;
      case 7:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ExposureState", this.context, error);
         }
         break;
      case 8:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ZoomState", this.context, error);
         }
         break;
      case 9:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ImageAnalysis", this.context, error);
         }
         break;
      case 10:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CameraIntegerRange", this.context, error);
         }
         break;
      // Variant 11 covers ProcessCameraProvider; callers must pass this exact number, since this
      // class has no name-to-number table.
      case 11:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ProcessCameraProvider", this.context, error);
         }
         break;
      case 12:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("UseCase", this.context, error);
         }
         break;
      case 13:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("Analyzer", this.context, error);
         }
         break;
      case 14:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            // The label is a single string even for nested names such as this one.
            CameraXLogger.logError("CameraStateStateError", this.context, error);
         }
         break;
      case 15:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("LiveData", this.context, error);
         }
         break;
      case 16:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("ImageProxy", this.context, error);
         }
         break;
      case 17:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("PlaneProxy", this.context, error);
         }
         break;
      case 18:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("QualitySelector", this.context, error);
         }
         break;
      case 19:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("FallbackStrategy", this.context, error);
         }
         break;
      case 20:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CameraControl", this.context, error);
         }
         break;
      case 21:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            // Labels are plain string literals with no shared constant, so a spelling change here
            // affects only this variant.
            CameraXLogger.logError("VideoRecordEventStart", this.context, error);
         }
         break;
      case 22:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("Camera", this.context, error);
         }
         break;
      case 23:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("FocusMeteringActionBuilder", this.context, error);
         }
         break;
      case 24:
         // Cases 23 to 25 use three labels sharing a prefix, FocusMeteringActionBuilder,
         // FocusMeteringAction and FocusMeteringResult, so pick the variant by the exact label.
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("FocusMeteringAction", this.context, error);
         }
         break;
      case 25:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("FocusMeteringResult", this.context, error);
         }
         break;
      case 26:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CaptureRequest", this.context, error);
         }
         break;
      case 27:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CaptureRequestKey", this.context, error);
         }
         break;
      case 28:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("CaptureRequestOptions", this.context, error);
         }
         break;
      // Reached by 29 and by any other value outside 0 to 28, negatives included; e.g. variant 40
      // logs as Camera2CameraControl.
      default:
         value = ResultChecks.value(argument);
         if (value instanceof Failure) {
            error = ((Failure)value).exception;
            CameraXLogger.logError("Camera2CameraControl", this.context, error);
         }
      }

      // Function1 requires a returned object; Unit.INSTANCE is Kotlin's single Unit value and is
      // returned whether or not a log call ran.
      return Unit.INSTANCE;
   }
}
