/*
 * Adapts one object to many unrelated callback interfaces: each incoming call is forwarded to the
 * receiver held in target, and caseId picks the branch wherever one method has several meanings.
 * Most branches are pass-throughs that cast target to the type that branch expects and forward the
 * arguments unchanged. The reply path turns a Flutter channel reply into a Kotlin Result for the
 * callback in target. A creator must pair caseId with a target of the matching type, because every
 * branch casts with `as` and a mismatch throws ClassCastException at call time.
 */
package app.camera.dispatch

import descriptors.TargetDescriptor
import futures.CompletionCallback
import futures.FutureCallback
import matching.MatchCandidate
import matching.MatchScorer
import matching.TypeResolver
import messaging.MessageHandler
import app.channel.ErrorCallback
import app.channel.ErrorLogCallback
import app.channel.ResolutionInfo
import app.channel.UnitCallback
import util.KotlinClassUtils
import app.rtsp.RtspResponseHandler
import app.tasks.CYSerializerHolder
import app.tasks.ImageAvailableListener
import app.tasks.ImageSource
import app.ralbedor.BinaryReply
import app.ralbedor.PluginHandler
import androidx.camera.camera2.internal.C0_2
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.a_2
import com.google.android.gms.tasks.OnSuccessListener
import com.juul.kable.logs.HexBuilder
import com.juul.kable.logs.Logging
import com.juul.kable.logs.b
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.camerax.PigeonApiAnalyzer
import io.flutter.plugins.camerax.PigeonApiCamera
import io.flutter.plugins.camerax.PigeonApiCameraIntegerRange
import io.flutter.plugins.camerax.PigeonApiCameraSize
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import playservices.credentials.SuccessHandler
import android.os.SystemClock
import imaging.CaptureException

// One object serving several callback roles; caseId selects the behaviour and target holds the receiver.
class CameraPigeonDispatcher(
    val target: Any?,
    val caseId: Int
) : ImageAvailableListener,
    FutureCallback<Void?>,
    OnSuccessListener<Any?>,
    MatchScorer,
    Logging.DataProcessor,
    BasicMessageChannel.Reply<Any?>,
    MessageHandler<Unit> {

    /**
     * The result is whatever the chosen branch evaluates to, and both branches end in a String, so
     * callers get a text label for the work whatever the caseId.
     */
    override fun execute2(e: CompletionCallback) = when (caseId) {
        1 -> {
            val repo = target as CYSerializerHolder
            // Assigning the completer while holding repo.lock gives the write the usual monitor
            // ordering for any code that reads completer under the same lock. The literal returned
            // afterwards is only a tag and does not depend on repo.
            synchronized(repo.lock) { repo.completer = e; "CameraRepository-deinit" }
        }
        else -> {
            // Every caseId other than 1 lands here, so target must then be a PluginHandler; with
            // caseId 1 it must be a CYSerializerHolder instead.
            val plugin = target as PluginHandler
            // The handler is queued on the shared executor, so this method returns before that
            // work runs; e travels into the handler with the plugin and the literal 14. The label
            // built afterwards adds SystemClock.uptimeMillis(), which counts from boot and stops
            // during deep sleep, so it orders calls within one boot only.
            KotlinClassUtils.executor().execute(
                RtspResponseHandler(14, plugin, e)
            )
            "$plugin [fetch@${SystemClock.uptimeMillis()}]"
        }
    }

    /**
     * The opt-in is needed because kotlin.uuid.Uuid is experimental API. process ignores caseId
     * and passes every argument, with target cast to HexBuilder, to the top-level b, returning b's
     * result unchanged.
     */
    @OptIn(ExperimentalUuidApi::class)
    override fun process(bytes: ByteArray, operation: Logging.DataProcessor.Operation, peripheral: Uuid, serviceUuid: Uuid, characteristicUuid: Uuid) =
        b(target as HexBuilder, bytes, operation, peripheral, serviceUuid, characteristicUuid)

    /**
     * Only case 4 gets separate treatment here; every other caseId takes the SuccessHandler path.
     */
    override fun onSuccess(result: Any?) {
        when (caseId) {
            // Case 4 is the only branch that does not read target as a SuccessHandler; it passes
            // target as a_2, plus the raw result, to a static helper on
            // CredentialProviderPlayServicesImpl.
            4 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(target as a_2, result)
            5, 6, 7 -> (target as SuccessHandler).invoke(result)
            else -> (target as SuccessHandler).invoke(result)
        }
    }

    /**
     * acquireLatestImage can return null or throw IllegalStateException, and both outcomes become
     * the same CaptureFailure, differing only in whether a cause is attached.
     */
    override fun onImageAvailable(reader: ImageSource) {
        val node = target as C0_2
        // The try also wraps node.e, so an IllegalStateException raised while handling a real
        // image is reported as an acquire failure too; other exception types propagate to the
        // caller.
        try {
            val image = reader.acquireLatestImage()
            // With no image and no PendingCapture in node.a, nothing happens at all: no failure is
            // reported and the frame is simply skipped.
            if (image != null) {
                node.e(image)
            } else {
                (node.a as PendingCapture?)?.let { lock ->
                    node.g(
                        CaptureFailure(
                            lock.requestId,
                            CaptureException("Failed to acquire latest image", null)
                        )
                    )
                }
            }
        } catch (e: IllegalStateException) {
            (node.a as PendingCapture?)?.let { lock ->
                node.g(
                    CaptureFailure(
                        lock.requestId,
                        CaptureException("Failed to acquire latest image", e)
                    )
                )
            }
        }
    }

    /**
     * Returns 1 for a match and 0 otherwise. Because && short-circuits, accepts and supports run
     * only after a name match. For example, candidate typeName "X" against a descriptor named "Y"
     * whose alternate type is "X" passes the name test and then needs both accepts(device, false)
     * and supports(device) to be true. A null finder fails the cast and throws.
     */
    override fun matches(finder: Any?): Int {
        val macAddress = (finder as MatchCandidate).typeName
        val device = target as TargetDescriptor
        return if ((macAddress == device.typeName || macAddress == TypeResolver.alternateType(device)) &&
            finder.accepts(device, false) && finder.supports(device)
        ) 1 else 0
    }

    /**
     * Routing ignores message content and uses only caseId, returning whatever the companion
     * handler returns.
     */
    override fun handleCall(
        message: Any?,
        replyChannel: BinaryReply
    ) = when (caseId) {
        // Ids 13, 16 and 24 each name one API; any other id, including ones meant for other roles,
        // falls to PigeonApiCameraSize, provided target has that type.
        13 -> PigeonApiAnalyzer.Companion.a(target as PigeonApiAnalyzer, message, replyChannel)
        16 -> PigeonApiCamera.Companion.a(target as PigeonApiCamera, message, replyChannel)
        24 -> PigeonApiCameraIntegerRange.Companion.a(target as PigeonApiCameraIntegerRange, message, replyChannel)
        else -> PigeonApiCameraSize.Companion.a(target as PigeonApiCameraSize, message, replyChannel)
    }

    /**
     * Decodes a channel reply with one rule in every branch. A list with more than one element is
     * an error triple of code, message and details. A list of zero or one element is success with
     * Unit. Anything that is not a list, such as null, becomes a channel-error failure naming the
     * channel.
     */
    override fun reply(reply: Any?) {
        val cb = target
        // Ids not listed below, such as 13, 16 and 24 used by handleCall, fall to the final
        // CameraState branch, which expects an ErrorLogCallback.
        when (caseId) {
            // Case 12 is the only branch whose fallback names removeStrongReference on the
            // instance manager rather than a pigeon_newInstance call, and the only one that casts
            // target to ErrorCallback.
            12 -> {
                cb as ErrorCallback
                // Worked example: reply ["bad-arg", "missing id", null] gives
                // failure(ResolutionInfo("bad-arg", "missing id", null)), while reply [] or [null]
                // gives success(Unit).
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        // code and message are cast to non-null String, so a null or non-string in
                        // either slot throws; details may be null through its String? cast.
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    // Transport failures always carry code "channel-error" and empty details, so a
                    // callback can tell them apart from errors reported in the reply list by
                    // checking the code.
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                            ""
                        )
                    ))
                }
            }
            // Case 14 reports the outcome of AspectRatioStrategy.pigeon_newInstance to an
            // ErrorLogCallback; the explicit <Unit> type argument fixes the Result type for that
            // callback.
            14 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 15 handles the Camera.pigeon_newInstance reply in the same way, also through an
            // ErrorLogCallback.
            15 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 17 covers Camera2CameraControl.pigeon_newInstance, again with an
            // ErrorLogCallback receiving a Result<Unit>.
            17 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 18 switches to a UnitCallback for Camera2CameraInfo.pigeon_newInstance; the
            // failure has no explicit type argument, so its Result type is inferred from the
            // parameter of UnitCallback.invoke.
            18 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 19 reports CameraCharacteristics.pigeon_newInstance to a UnitCallback,
            // following the same three-way decoding.
            19 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 20 reports CameraCharacteristicsKey.pigeon_newInstance to a UnitCallback.
            20 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 21 reports CameraControl.pigeon_newInstance to an ErrorLogCallback.
            21 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 22 reports CameraInfo.pigeon_newInstance to a UnitCallback.
            22 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 23 reports CameraIntegerRange.pigeon_newInstance to an ErrorLogCallback; the
            // message handler for that same API uses id 24, not 23.
            23 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 25 reports CameraPermissionsError.pigeon_newInstance to a UnitCallback.
            25 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 26 reports CameraSelector.pigeon_newInstance to a UnitCallback.
            26 -> {
                cb as UnitCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            // Case 27 reports CameraSize.pigeon_newInstance to an ErrorLogCallback; the message
            // handler for that API is reached through handleCall's else branch, not through this
            // id.
            27 -> {
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraSize.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
            else -> {
                // The catch-all branch treats target as an ErrorLogCallback and names
                // CameraState.pigeon_newInstance in its fallback, so any id without its own branch
                // is reported as that channel.
                cb as ErrorLogCallback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        cb.invoke(Result.failure<Unit>(ResolutionInfo(code, message, details)))
                    } else {
                        cb.invoke(Result.success(Unit))
                    }
                } else {
                    cb.invoke(Result.failure<Unit>(
                        ResolutionInfo(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraState.pigeon_newInstance'.",
                            ""
                        )
                    ))
                }
            }
        }
    }
}
