package app.channel

import android.hardware.camera2.CameraCharacteristics
import android.util.Rational
import androidx.camera.camera2.internal.m0
import errors.LogStrings
import io.flutter.plugins.camerax.c_2
import messaging.PigeonMessageChannel

/**
 * Sends exposure state instances (compensation range and step) to Dart.
 */
abstract class ExposureStateFlutterApi(val registrar: c_2) {
        fun sendExposureState(pigeonInstanceArg:m0, callback: ResultCallback) {
            // Calls to Dart are being ignored
            if (registrar.b) {
                // The failure is reported through the callback rather than thrown, so the caller
                // still gets its result.
                val failure = LogStrings.createFailure("ignore-calls-error", "Calls to Dart are being ignored.", "")
                callback.invoke(Result.failure(failure))
                return
            }

            val manager = registrar.c
            // Already known to Dart: nothing to send
            if ( manager.d(pigeonInstanceArg )) {
                callback(Result.success(Unit))
                return
            }

            val identifier = manager.b(pigeonInstanceArg)
            val range = pigeonInstanceArg.a()
            // Compensation step is zero when exposure compensation is not supported
            val resVal  = if (pigeonInstanceArg.b())
                                    // The characteristic value is cast to Rational, so any other
                                    // type throws here.
                                    pigeonInstanceArg.b.a(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP) as Rational
                              else Rational.ZERO

            // The step goes out as a double. For example, a step of 1/3 is sent as about 0.333,
            // and Rational.ZERO as 0.0.
            val doubleVal = resVal.toDouble()
            val codec = registrar.a()

            val pigeonMessageChannel = PigeonMessageChannel(
                    registrar.a, "dev.flutter.pigeon.camera_android_camerax.ExposureState.pigeon_newInstance",  codec, null)

            // The message is positional: identifier, range, step. It must match the order the
            // receiving channel reads.
            pigeonMessageChannel.send(listOf( identifier, range, doubleVal), FutureCallbackDispatcher(callback, 7))
        }
}
