/*
 * Bundles several unrelated callback roles into one class: the constructor's target object and
 * integer kind decide which role an instance plays and what target is cast to. Channel replies are
 * turned into a Result and passed to a typed callback, and incoming channel messages are forwarded
 * to a Pigeon API's static handler. Play services Task completions are routed to success or error
 * handlers, and completers are stored on a future or a surface output. upload stands apart: it
 * POSTs a gzip-compressed JSON body over HttpURLConnection and turns the status code into an
 * HttpResponse. Both fields are read-only, and each method casts target with as, so an instance
 * whose kind does not match the method called fails with ClassCastException.
 */
package app.channel

import android.support.v4.media.session.b_2
import android.util.Log
import app.backend.CctTransportBackend
import app.camera.SettableFutureImpl
import app.camera.SurfaceOutput
import app.common.MessageReply
import app.ralbedor.PluginHandler
import app.encoding.EncoderSettings
import app.encoding.JsonEncoder
import app.errors.EncodingException
import app.firebase.FlutterFirebaseRegistry
import app.firebase.TaskCompleter
import app.firebase.TaskResultHandler
import app.futures.Completer
import app.futures.FutureCallback
import app.backend.HttpResponse
import app.inject.Provider2
import app.inject.Service
import app.messaging.MessageHandler
import app.model.LogRequest
import app.model.ResponseParser
import app.service.ServiceHolder
import app.util.LogStrings
import app.webview.FlutterError
import app.webview.PigeonReplyCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.camerax.PigeonApiVideoRecordEventListener
import io.flutter.plugins.webviewflutter.PigeonApiAndroidMessage
import io.flutter.plugins.webviewflutter.PigeonApiCertificate
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * The kind codes split across methods: reply handles 0–7, 9, 10, 21, 22, 24 and 26–28 explicitly,
 * onMessage handles 8 and 23, onComplete handles 13, get handles 15 and setCompleter handles 18.
 * Any code a method does not list goes to that method's else branch, so one number can mean
 * something different in each method.
 */
class MessageDispatcher(
    val target: Any,
    val kind: Int
) :
    BasicMessageChannel.Reply<Any?>,
    Provider2<Service>,
    MessageHandler<Any?>,
    OnCompleteListener<Any?>,
    FutureCallback<Any?> {

    // Sends the gzipped JSON request and maps the HTTP answer to a response.
    @Throws(IOException::class)
    fun upload(request: PluginHandler): HttpResponse {
        // upload only works when target is the transport backend, whose readTimeout and
        // encodingHolder supply the read timeout and the encoder settings.
        val cct = target as CctTransportBackend
        val tag = "TRuntime." + "CctTransportBackend"
        // The request triple is positional: first is the endpoint URL, second the LogRequest body,
        // and third an optional API key that is sent as a header only when it is non-null.
        val url = request.first as URL
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend
        // and also bounds getResponseCode and the body read below.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(cct.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so that a 301, 302 or 307 can be handed back
        // to the caller together with its Location (see the when below).
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The gzip Content-Encoding must match the GZIPOutputStream used for the body.
        // Accept-Encoding lets the server compress its answer, which is undone only when the
        // response's Content-Encoding is exactly gzip.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.third as String?
        if (apiKey != null) connection.setRequestProperty("X-Goog-Api-Key", apiKey)

        // Only writing the request is guarded here; failures from getResponseCode or from reading
        // the response are not caught and leave upload as the declared IOException.
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the request body ends.
            connection.outputStream.use { os ->
                GZIPOutputStream(os).use { gzipOutputStream ->
                    val body = request.second as LogRequest
                    val es = cct.encodingHolder.value as EncoderSettings
                    val encoder = JsonEncoder(
                        BufferedWriter(OutputStreamWriter(gzipOutputStream)),
                        es.indentation, es.dateFormat, es.timeFormat, es.ignoreNullValues
                    )
                    encoder.encode(body)
                    // finish and the writer flush must run inside the gzip block. The
                    // BufferedWriter itself is never closed, so any characters still buffered in
                    // it would be lost when the gzip stream closes.
                    encoder.finish()
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause to yield 500 rather than 400.
            b_2.u(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            // This status is produced locally because no server answered; the location is null and
            // the wait hint is 0.
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            b_2.u(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            b_2.u(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            // Any other IOException raised while writing is reported as 400, the same as an
            // encoding failure.
            b_2.u(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return HttpResponse(400, null, 0L)
        }

        val responseCode = connection.getResponseCode()
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        b_2.s("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        b_2.s("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

        // Example: a 307 with a Location header yields HttpResponse(307, that URL, 0), and a 404
        // yields HttpResponse(404, null, 0).
        return when (responseCode) {
            302, 301, 307 -> HttpResponse(
                responseCode, URL(connection.getHeaderField("Location")), 0L
            )

            // For 200, the body is parsed and only its nextRequestWaitMillis is kept in the
            // returned response.
            HttpURLConnection.HTTP_OK -> connection.inputStream.use { inputStream ->
                val stream = when ("gzip") {
                    // when("gzip") compares this header value with gzip using equals; a missing
                    // header (null) or any other value leaves the raw stream in place.
                    connection.getHeaderField("Content-Encoding") -> GZIPInputStream(inputStream)
                    else -> inputStream
                }
                // Closing s also closes the wrapped inputStream on the gzip path; on the plain
                // path s is inputStream itself.
                stream.use { s ->
                    HttpResponse(
                        responseCode, null,
                        ResponseParser.parse(BufferedReader(InputStreamReader(s))).nextRequestWaitMillis
                    )
                }
            }

            else -> HttpResponse(responseCode, null, 0L)
        }
    }

    fun route(message: ChannelMessage) {
        // route expects target to be another MessageDispatcher and passes that inner dispatcher's
        // target, cast to RouteTarget, to MessageRouter together with the message.
        MessageRouter.route(message, (target as MessageDispatcher).target as RouteTarget)
    }

    // A list reply of more than one element carries an error (code, message, details);
    // any other list means success, anything else means the channel could not be reached.
    override fun reply(message: Any?) = when (kind) {
        // Kinds 0 and 4–7 deliver to a UnitCallback, and kinds 1–3, 9 and 10 to an
        // ErrorLogCallback. Kinds 0 to 10 build a remote error as ResolutionInfo and a missing
        // reply through LogStrings.createError. Example: listOf("bad", "oops", null) gives failure
        // ResolutionInfo("bad", "oops", null), emptyList() gives success(Unit), and null gives the
        // channel-error failure that names this branch's channel.
        0 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionInfo.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        1 -> (target as ErrorLogCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionSelector.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        2 -> (target as ErrorLogCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        3 -> (target as ErrorLogCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        4 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        5 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        6 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        7 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        // Kind 8 has no branch here and would reach the else branch; in this class it is handled
        // by onMessage.
        9 -> (target as ErrorLogCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        10 -> (target as ErrorLogCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                ResolutionInfo(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        // From kind 21 on, a remote error is built as FlutterError and a missing reply uses
        // createPluginError; kind 21 delivers the Result to an ErrorCallback.
        21 -> (target as ErrorCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        // Kinds 22, 24 and 26 deliver to a UnitCallback; only the channel named in the
        // channel-error message differs between them.
        22 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        24 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        26 -> (target as UnitCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        // Kinds 27 and 28, and every kind not listed, deliver to a PigeonReplyCallback. The else
        // branch always names the CustomViewCallback channel in its channel-error message,
        // whatever the kind.
        27 -> (target as PigeonReplyCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        28 -> (target as PigeonReplyCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )

        else -> (target as PigeonReplyCallback).invoke(
            if (message is List<*> && message.size > 1) Result.failure(
                FlutterError(
                    message[0] as String,
                    message[1] as String,
                    message[2] as String?
                )
            ) else if (message !is List<*>) Result.failure(
                LogStrings.createPluginError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                    ""
                )
            ) else Result.success(Unit)
        )
    }

    /**
     * Both branches return the service held by the target's provider, so any kind yields the same
     * result as long as target is a ServiceHolder.
     */
    override fun get(): Service = when (kind) {
        15 -> (target as ServiceHolder).provider.service
        else -> (target as ServiceHolder).provider.service
    }

    override fun onMessage(message: Any?, reply: MessageReply) {
        when (kind) {
            // Each branch hands the raw message and its reply to the static a of the matching
            // Pigeon API class. Kind 8 goes to the video record event listener and 23 to the
            // Android message API; every other kind treats target as the certificate API.
            8 -> PigeonApiVideoRecordEventListener.a(
                target as PigeonApiVideoRecordEventListener, message, reply
            )

            23 -> PigeonApiAndroidMessage.a(target as PigeonApiAndroidMessage, message, reply)

            else -> PigeonApiCertificate.a(target as PigeonApiCertificate, message, reply)
        }
    }

    override fun onComplete(task: Task<Any?>) = when (kind) {
        // On success, kind 13 only completes the TaskCompleter and ignores the task's result; on
        // failure it passes task.exception to completeWithError.
        13 -> {
            val registry = FlutterFirebaseRegistry.registry
            when {
                task.isSuccessful -> (target as TaskCompleter).complete()
                else -> (target as TaskCompleter).completeWithError(task.exception)
            }
        }

        else -> {
            val registry = FlutterFirebaseRegistry.registry
            // For every kind other than 13, the success path forwards task.result to handleResult
            // and the failure path forwards task.exception to handleError.
            if (task.isSuccessful) (target as TaskResultHandler).handleResult(task.result)
            else (target as TaskResultHandler).handleError(task.exception)
        }
    }

    /**
     * setCompleter stores the completer on the target and returns a descriptive string. Kind 18
     * treats target as SettableFutureImpl and puts its hashCode in the string; any other kind
     * treats it as SurfaceOutput. A null completer is stored as given, replacing any earlier one.
     */
    override fun setCompleter(completer: Completer<Any?>?): Any = when (kind) {
        18 -> {
            (target as SettableFutureImpl).completer = completer
            "SettableFuture hashCode: ${
                (target as SettableFutureImpl).hashCode()
            }"
        }

        else -> {
            (target as SurfaceOutput).completer = completer
            "SurfaceOutputImpl close future complete"
        }
    }
}
