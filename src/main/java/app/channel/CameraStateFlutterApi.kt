/*
 * Sends one camera state to Dart as a new instance over a Pigeon channel and reports the outcome
 * through the callback, which each path calls once. The steps run in order: fail when registrar.b
 * is true, succeed without sending when manager.d accepts the argument, otherwise take an
 * identifier from manager.b, map the state type and send.
 */
package app.channel

import callbacks.ReplyCallbackDispatcher
import camera.CameraStateArg
import errors.LogStrings
import io.flutter.plugins.camerax.CameraStateType
import io.flutter.plugins.camerax.c_2
import messaging.PigeonMessageChannel

abstract class CameraStateFlutterApi(val registrar: c_2) {

    fun sendCameraState(pigeonInstanceArg: CameraStateArg,  callback: ResultCallback) {
        // Calls to Dart are being ignored
        if (registrar.b) {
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

        // Any type besides the five listed is sent as UNKNOWN.
        val enumVal  = when (pigeonInstanceArg.type) {
            CameraStateArg.Type.PENDING_OPEN -> CameraStateType.PENDING_OPEN
            CameraStateArg.Type.OPENING -> CameraStateType.OPENING
            CameraStateArg.Type.OPEN -> CameraStateType.OPEN
            CameraStateArg.Type.CLOSING -> CameraStateType.CLOSING
            CameraStateArg.Type.CLOSED -> CameraStateType.CLOSED
            else -> CameraStateType.UNKNOWN
        }
        val codec = registrar.a()

        val pigeonMessageChannel = PigeonMessageChannel(
                registrar.a, "dev.flutter.pigeon.camera_android_camerax.CameraState.pigeon_newInstance",  codec, null)

        // The list is positional: identifier, mapped state, then the argument's error.
        pigeonMessageChannel.send(listOf( identifier, enumVal, pigeonInstanceArg.error), ReplyCallbackDispatcher(callback, 29))
    }
}
