/*
 * Runs one deferred action chosen by kind, casting subject and payload to the types that kind
 * expects, so a mismatched pair fails with ClassCastException when run. The actions hand capture
 * results to a picture request's executor, settle camera release and observable bookkeeping,
 * complete futures and completers, handle one parsed RTSP message for a client session, and write
 * bytes to an RTSP output stream. Several kinds chain: capture kinds 2 and 4 schedule kinds 6 and
 * 7 on the request's executor. The RTSP kind both updates shared session state (state, session id,
 * URI, pending requests, keep-alive) and sends follow-up requests or replies.
 */
package app.rtsp

import android.graphics.Bitmap
import android.media.ImageWriter
import android.net.Uri
import androidx.camera.camera2.internal.V0_2
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.credentials.GetCredentialResponse
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import app.bridge.LambdaDispatcher
import app.camera.CameraRegistry
import app.camera.CameraUnit
import app.camera.DataObserver
import app.camera.ImmediateObservable
import app.camera.ObservedValue
import app.camera.ObserverAdapter
import app.camera.StateObserver
import app.camera.TrackedSurface
import app.capture.CaptureFailure
import app.capture.CapturedImage
import app.channel.ResultDispatcher
import app.channel.ResultSink
import app.checks.Checks
import app.collect.RtspHeaderTable
import app.collect.RtspPacketList
import app.collect.RtspResponseWriter
import app.collect.RtspStringList
import app.ralbedor.AudioErrorCallback
import app.common.ResultPair
import app.common.SourceHolder
import app.futures.CancellableFuture
import app.futures.Completer
import app.imagecapture.CaptureCallbackProxy
import app.imagecapture.CaptureRequestQueue
import app.imagecapture.CaptureRequestTracker
import app.imagecapture.PictureRequest
import app.imagecapture.PictureRequestTask
import app.livedata.LiveDataMediator
import app.logging.Logger
import app.media.MalformedDataException
import app.messaging.MessageRecord
import app.output.SavedOutput
import app.platform.AppInstance
import app.rtspclient.RtspClientSession
import app.rtspclient.RtspHeaders
import app.rtspclient.RtspKeepAliveTask
import app.rtspclient.RtspMessageUtil
import app.rtspclient.RtspOutputWriter
import app.rtspclient.RtspRange
import app.rtspclient.RtspRequest
import app.rtspclient.RtspRequestBuilder
import app.rtspclient.RtspRtpInfoParser
import app.rtspclient.RtspUnsupportedTransportException
import app.tasks.ResultCallback
import app.tasks2.TaskRunnable
import app.text.Joiner
import app.threading.Threads
import app.util.Assertions
import app.util.MediaTime
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/**
 * Immutable holder: kind selects the branch in run, and subject and payload are read only through
 * casts in that branch, so their meaning depends entirely on kind.
 */
class RtspResponseHandler(val kind: Int, val subject: Any?, val payload: Any?) : Runnable {
    /**
     * Builds a kind-22 handler whose run writes data to the writer's output stream.
     */
    constructor(rtspOutputWriter: RtspOutputWriter, data: ByteArray, rtspPacketList: RtspPacketList<*>) : this(22, rtspOutputWriter, data)

    /**
     * Each branch runs once per call and has no shared state of its own; all effects go through
     * the cast subject and payload.
     */
    override fun run() {
        when (this.kind) {
            // Clears the receiver's scheduled flag before delivering the URI, so a new delivery
            // can be scheduled while or after onUri runs.
            0 -> {
                val receiver = this.subject as UriReceiver
                receiver.isScheduled = false
                receiver.onUri(this.payload as Uri)
            }

            // An aborted tracker still owns the captured image, so it is closed here rather than
            // passed on; otherwise the image is handed to a PictureRequestTask on the request's
            // executor.
            1 -> {
                val tracker = (this.subject as CaptureCallbackProxy).tracker
                Threads.checkMainThread()
                if (tracker.isAborted) {
                    (this.payload as CapturedImage).close()
                } else {
                    // Fails with IllegalStateException when the capture signal's future is not
                    // done yet, before the tracker is marked complete.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureSignal.future.isDone)
                    tracker.markComplete()
                    val request = tracker.request
                    request.executor.execute(PictureRequestTask(request, this.payload as CapturedImage, 0))
                }
            }

            // Same checks as kind 1, then the saved output is delivered through kind 6 on the
            // request's executor.
            2 -> {
                val tracker = (this.subject as CaptureCallbackProxy).tracker
                Threads.checkMainThread()
                if (tracker.isAborted) {
                    return
                }
                Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureSignal.future.isDone)
                tracker.markComplete()
                val request = tracker.request
                request.executor.execute(RtspResponseHandler(6, request, this.payload as SavedOutput))
            }

            // Unlike kinds 1, 2 and 4, this neither checks the capture signal nor marks the
            // tracker complete; it only forwards the bitmap unless the tracker is aborted.
            3 -> {
                val tracker = (this.subject as CaptureCallbackProxy).tracker
                Threads.checkMainThread()
                if (tracker.isAborted) {
                    return
                }
                tracker.request.executor.execute(PictureRequestTask(tracker.request, this.payload as Bitmap, 1))
            }

            // Failure path: after the same checks, the CaptureFailure is delivered through kind 7
            // on the request's executor.
            4 -> {
                val tracker = (this.subject as CaptureCallbackProxy).tracker
                Threads.checkMainThread()
                if (tracker.isAborted) {
                    return
                }
                Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureSignal.future.isDone)
                tracker.markComplete()
                Threads.checkMainThread()
                val request = tracker.request
                request.executor.execute(RtspResponseHandler(7, request, this.payload as CaptureFailure))
            }

            // Drops the finished tracker from the queue's tracker collection.
            5 -> {
                (this.subject as CaptureRequestQueue).trackers.remove(this.payload as CaptureRequestTracker)
            }

            // Reports success with the absolute path of the File held in the first slot of
            // callbacks, sent to the ResultSink in the second slot; null callbacks or a null
            // output throw NullPointerException.
            6 -> {
                val callbacks = (this.subject as PictureRequest).callbacks
                Objects.requireNonNull(callbacks)
                Objects.requireNonNull(this.payload as SavedOutput)
                ResultDispatcher.sendSuccess((callbacks.first as File).absolutePath, callbacks.second as ResultSink)
            }

            // Null callbacks throw IllegalStateException here; otherwise the failure goes to the
            // ResultSink in the second slot.
            7 -> {
                val callbacks = (this.subject as PictureRequest).callbacks
                if (callbacks == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                ResultDispatcher.sendError(this.payload as CaptureFailure, callbacks.second as ResultSink)
            }

            8 -> {
                (this.subject as CameraUnit).info().j().j(this.payload as androidx.lifecycle.B_2)
            }

            9 -> {
                (this.subject as CameraInfoInternal).j().f(this.payload as StateObserver)
            }

            // Removes the released camera under the registry lock; only when the last one leaves
            // does the release completer get a null result and both completer and future fields
            // get cleared. With two cameras releasing, the first call only shrinks the set.
            10 -> {
                val registry = this.subject as CameraRegistry
                val camera = this.payload as CameraUnit
                synchronized(registry.lock) {
                    registry.releasingCameras.remove(camera)
                    if (registry.releasingCameras.isEmpty()) {
                        registry.releaseCompleter.set(null)
                        registry.releaseCompleter = null
                        registry.releaseFuture = null
                    }
                }
            }

            // Reads the current value of the observable's future and delivers it, or delivers
            // ExecutionException or InterruptedException to the observer's onError instead.
            11 -> {
                val observer = this.payload as DataObserver<Any?>
                val observable = this.subject as ImmediateObservable
                try {
                    observer.onNewData(observable.valueFuture.value)
                } catch (e: ExecutionException) {
                    observer.onError(e)
                } catch (e: InterruptedException) {
                    observer.onError(e)
                }
            }

            // get blocks until the surface's termination future finishes; on success the shared
            // used count is decremented and logged with the total.
            12 -> {
                val surface = this.subject as TrackedSurface
                val stackTrace = this.payload as String
                try {
                    surface.terminationFuture.get()
                    surface.logCounts(TrackedSurface.usedCount.decrementAndGet(), TrackedSurface.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    Logger.log("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface, surface.closed, surface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }

            // Delivers a value only when one is present; a null observed value sends nothing to
            // the observer.
            13 -> {
                val observedValue = ((this.subject as SourceHolder).source as androidx.lifecycle.A_2<*>).d() as ObservedValue<*>?
                if (observedValue != null) {
                    (this.payload as DataObserver<Any?>).onNewData(observedValue.value)
                }
            }

            // A missing value completes the completer exceptionally instead of with null.
            14 -> {
                val observedValue = ((this.subject as SourceHolder).source as androidx.lifecycle.A_2<*>).d() as ObservedValue<*>?
                val completer = this.payload as Completer<Any?>
                if (observedValue == null) {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.set(observedValue.value)
                }
            }

            // The observer is the key of the given map entry, and it receives the value of the
            // payload.
            15 -> {
                val observer = (this.subject as Map.Entry<*, *>).key as DataObserver<Any?>
                observer.onNewData((this.payload as ObservedValue<*>).value)
            }

            16 -> {
                (this.subject as ResultCallback).delegate.deliver(this.payload)
            }

            // Adds a source to the mediator: a null source throws NullPointerException, and
            // re-adding a source with the same observer is a no-op.
            17 -> {
                val mediator = this.subject as LiveDataMediator
                val observer = ObserverAdapter(LambdaDispatcher(mediator, 1), 1)
                val source = this.payload as androidx.lifecycle.A_2<Any?>?
                if (source == null) {
                    throw NullPointerException("source cannot be null")
                }
                val newSource = androidx.lifecycle.z_2(source, observer)
                // putIfAbsent keeps the first wrapper for a source; if the stored wrapper holds a
                // different observer in b, the call throws IllegalArgumentException.
                val existing = mediator.sources.putIfAbsent(source, newSource) as androidx.lifecycle.z_2<*>?
                if (existing != null && existing.b !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // A new wrapper is attached to its source right away only while activeCount is
                // positive; otherwise it just stays in the sources map.
                if (existing == null && mediator.activeCount > 0) {
                    source.f(newSource)
                }
            }

            // The latch is counted down in finally, so a thread waiting on it is released even
            // when the task throws.
            18 -> {
                val taskRunnable = this.subject as TaskRunnable
                val countDownLatch = this.payload as CountDownLatch
                try {
                    taskRunnable.run()
                } finally {
                    countDownLatch.countDown()
                }
            }

            19 -> {
                val element = (this.payload as kotlin.jvm.internal.w_2).a
                (this.subject as androidx.credentials.e).m(element)
            }

            // Passes the exception's message, which may be null, into the wrapping object given to
            // m.
            20 -> {
                val message = (this.payload as Exception).message
                (this.subject as androidx.credentials.e).m(androidx.credentials.exceptions.c_2(message))
            }

            // Handles one received RTSP message, given as its lines: the first line decides
            // whether it is a response or a request.
            21 -> {

                val pair = this.subject as ResultPair
                val listSpecial: List<Any?> = this.payload as RtspStringList<*>

                val clientSession = pair.second as RtspClientSession
                val isResponse = RtspMessageUtil.STATUS_PATTERN.matcher(listSpecial[0] as CharSequence).matches()
                val messageSender = clientSession.messageSender

                if (isResponse) {
                    val responseMatcher = RtspMessageUtil.STATUS_PATTERN.matcher(listSpecial[0] as CharSequence)
                    Assertions.checkArgument(responseMatcher.matches())
                    val responseCode = Integer.parseInt(responseMatcher.group(1)!!)

                    var endIndex = listSpecial.indexOf("")
                    // These argument checks sit outside the try below, so a missing blank line or
                    // bad status line escapes run instead of being dispatched as a session error.
                    Assertions.checkArgument(endIndex > 0)

                    val headerList = listSpecial.subList(1, endIndex)
                    val headers = RtspHeaders(com.datadog.android.log.internal.logger.a_2(5).apply { E(headerList) })
                    val joiner = Joiner(RtspMessageUtil.SEPARATOR)

                    endIndex += 1

                    val responseBody = joiner.join(listSpecial.subList(endIndex, listSpecial.size))
                    // A response without CSeq throws NullPointerException here, which the catches
                    // below do not handle.
                    val cSeqString = headers.value("CSeq")!!

                    val requestSequenceNumber = Integer.parseInt(cSeqString)

                    // A response whose CSeq matches no pending request is dropped without effect;
                    // a matched request is removed so a repeated response is ignored.
                    val requestInfo = clientSession.pendingRequests.get(requestSequenceNumber) as RtspRequest? ?: return

                    clientSession.pendingRequests.remove(requestSequenceNumber)

                    val audioListener = clientSession.sessionListener
                    val method = requestInfo.method

                    try {
                        when (responseCode) {
                            200 -> {
                                when (method) {
                                    // For these request methods a 200 response needs no further
                                    // action.
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }

                                    2 -> {
                                        pair.onDescribeResponse(AudioErrorCallback(5, headers, RtspRequestBuilder.parse(responseBody)))
                                    }

                                    // Sends the method-2 request with Accept application/sdp,
                                    // except when a keep-alive monitor already exists or when a
                                    // non-empty Public list lacks method 2, which fails the
                                    // session.
                                    4 -> {
                                        val supportedMethods: List<Any?> = RtspStringList.copyOf(RtspMessageUtil.parsePublicHeader(headers.value("Public")))
                                        if (clientSession.keepAliveMonitor != null) {
                                            return
                                        }
                                        if (!supportedMethods.isEmpty() && !supportedMethods.contains(2)) {
                                            audioListener.onSessionFailed(
                                                "DESCRIBE not supported.",
                                                null
                                            )
                                            return
                                        }
                                        val requestUri: Uri = clientSession.uri
                                        val sessionId: String? = clientSession.sessionId
                                        messageSender.send(
                                            messageSender.buildRequest(
                                                2, sessionId,
                                                RtspHeaderTable.create(1, arrayOf<Any>("Accept", "application/sdp"), null), requestUri
                                            )
                                        )
                                    }

                                    5 -> {
                                        pair.onPauseResponse()
                                    }

                                    // Missing Range falls back to RtspRange.DEFAULT, and a missing
                                    // or malformed RTP-Info header to an empty list, so neither
                                    // stops playback from starting.
                                    6 -> {
                                        val rtpRange: RtspRange
                                        val rangeHeader = headers.value("Range")
                                        rtpRange = if (rangeHeader == null) RtspRange.DEFAULT else RtspRange.parse(rangeHeader)

                                        var rtpInfo: RtspPacketList<*>
                                        try {

                                            val rtpInfoHeader = headers.value("RTP-Info")
                                            rtpInfo = if (rtpInfoHeader == null) RtspPacketList.EMPTY else RtspRtpInfoParser.parse(clientSession.uri, rtpInfoHeader)
                                        } catch (e: MalformedDataException) {

                                            rtpInfo = RtspPacketList.EMPTY
                                        }
                                        val elapsedRealtimeList = RtspStringList.copyOf(rtpInfo)
                                        val state = clientSession.rtspState
                                        // The session must be in state 1 or 2 here; it always ends
                                        // in state 2.
                                        Assertions.checkState(state == 1 || state == 2)

                                        clientSession.rtspState = 2

                                        // The keep-alive task is made only once per session and
                                        // posts itself at half the session timeout; for example, a
                                        // 60000 ms timeout gives a 30000 ms interval.
                                        if (clientSession.keepAliveMonitor == null) {
                                            val intervalMs = clientSession.sessionTimeoutMs / 2L
                                            val keepAliveTask = RtspKeepAliveTask(clientSession, intervalMs)
                                            clientSession.keepAliveMonitor = keepAliveTask
                                            if (!keepAliveTask.isStarted) {
                                                keepAliveTask.isStarted = true
                                                keepAliveTask.handler.postDelayed(keepAliveTask, intervalMs)
                                            }
                                        }

                                        // Resets the pending seek position before the playback
                                        // listener is told the start time and the RTP-Info list.
                                        clientSession.pendingSeekPositionUs = -9223372036854775807L
                                        clientSession.playbackListener.onPlaybackStarted(
                                            MediaTime.msToUs(rtpRange.startTimeMs),
                                            elapsedRealtimeList
                                        )
                                    }

                                    // Both Session and Transport headers are required; the parsed
                                    // session id and timeout are stored before setupNextTrack, so
                                    // the next request can use them.
                                    10 -> {
                                        val sessionHeader = headers.value("Session")
                                        val transportHeader = headers.value("Transport")

                                        if (sessionHeader == null || transportHeader == null) {
                                            throw MalformedDataException.create("Missing mandatory session or transport header", null)
                                        }
                                        val sessionHeaderValue = RtspMessageUtil.parseSessionHeader(sessionHeader)
                                        Assertions.checkState(clientSession.rtspState != -1)
                                        clientSession.rtspState = 1
                                        clientSession.sessionId = sessionHeaderValue.sessionId as String
                                        clientSession.sessionTimeoutMs = sessionHeaderValue.timeoutMs
                                        clientSession.setupNextTrack()
                                    }

                                    else -> {
                                        // Any other method with a 200 reply throws
                                        // IllegalStateException, which is not among the exceptions
                                        // caught below.
                                        throw IllegalStateException()
                                    }

                                }

                            }

                            // Credentials get one retry: the first 401 with userInfo set re-sends
                            // the last request, and the flag set afterwards sends any later 401 to
                            // the error path.
                            401 -> {
                                if (clientSession.userInfo != null && !clientSession.receivedAuthorizationRequest) {
                                    val wwwAuthenticateHeaders: List<Any?> = headers.headerMap.get(RtspHeaders.canonicalName("WWW-Authenticate"))
                                    if (wwwAuthenticateHeaders.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    // Stops at the first header whose scheme is 2.
                                    var headerIndex = 0
                                    // Each header is parsed in turn and the loop stops on scheme
                                    // 2, so with no scheme-2 header the last parsed header's info
                                    // is kept.
                                    while (headerIndex < wwwAuthenticateHeaders.size) {
                                        clientSession.authenticationInfo = RtspMessageUtil.parseWwwAuthenticate(wwwAuthenticateHeaders[headerIndex] as String)
                                        if (clientSession.authenticationInfo.scheme == 2) {
                                            break
                                        }
                                        headerIndex++
                                    }
                                    messageSender.retryLastRequest()
                                    clientSession.receivedAuthorizationRequest = true
                                } else {
                                    RtspClientSession.dispatchError(clientSession, RtspIoException(RtspMessageUtil.methodName(method) + " " + responseCode))
                                }
                            }

                            // A 461 for method 10 whose Transport header lacks "TCP" becomes
                            // RtspUnsupportedTransportException; any other 461 becomes
                            // RtspIoException. The message is the method name, a space and 461.
                            461 -> {
                                val errorMessage = RtspMessageUtil.methodName(method) + " " + responseCode
                                val transport = requestInfo.headers.value("Transport")!!
                                RtspClientSession.dispatchError(
                                    clientSession,
                                    if (method == 10 && !transport.contains("TCP")) RtspUnsupportedTransportException(errorMessage) else RtspIoException(errorMessage)
                                )
                            }

                            // Redirect: state drops to 0 unless it is -1, the URI is replaced by
                            // Location, and user info is replaced only when the new URI carries
                            // some.
                            301, 302 -> {
                                if (clientSession.rtspState != -1) {
                                    clientSession.rtspState = 0
                                }
                                val location = headers.value("Location")
                                if (location == null) {
                                    audioListener.onSessionFailed("Redirection without new location.", null)
                                    return
                                }
                                clientSession.uri = Uri.parse(location)
                                val userInfo = RtspMessageUtil.parseUserInfo(clientSession.uri)
                                if (userInfo != null) {
                                    clientSession.userInfo = userInfo
                                }
                                val requestUri: Uri = clientSession.uri
                                val sessionId: String? = clientSession.sessionId
                                // Restarts the exchange by sending the method-2 request to the new
                                // URI with the current session id.
                                messageSender.send(
                                    messageSender.buildRequest(
                                        2, sessionId,
                                        RtspHeaderTable.create(1, arrayOf<Any>("Accept", "application/sdp"), null), requestUri
                                    )
                                )
                            }

                            else -> {
                                RtspClientSession.dispatchError(clientSession, RtspIoException(RtspMessageUtil.methodName(method) + " " + responseCode))
                            }
                        }
                    } catch (e: MalformedDataException) {

                        // Parse failures inside the handling above are wrapped in RtspIoException
                        // and sent to the session's error path rather than thrown.
                        RtspClientSession.dispatchError(clientSession, RtspIoException(e))
                        return
                    } catch (e: IllegalArgumentException) {

                        RtspClientSession.dispatchError(clientSession, RtspIoException(e))
                        return
                    }
                } else {
                    // Incoming requests from the server are always answered with 405; the method,
                    // URI and body are parsed only to check the message shape.
                    val requestMatcher = RtspMessageUtil.REQUEST_PATTERN.matcher(listSpecial[0] as CharSequence)
                    Assertions.checkArgument(requestMatcher.matches())
                    RtspMessageUtil.parseMethod(requestMatcher.group(1)!!)
                    Uri.parse(requestMatcher.group(2)!!)

                    var endIndex = listSpecial.indexOf("")
                    Assertions.checkArgument(endIndex > 0)

                    val headerList = listSpecial.subList(1, endIndex)
                    val requestHeaders = RtspHeaders(com.datadog.android.log.internal.logger.a_2(5).apply { E(headerList) })
                    val joiner = Joiner(RtspMessageUtil.SEPARATOR)

                    endIndex += 1
                    joiner.join(listSpecial.subList(endIndex, listSpecial.size))

                    val requestSequenceNumber = Integer.parseInt(requestHeaders.value("CSeq")!!)

                    val requestClient = messageSender.second as RtspClientSession

                    // The reply headers are built from the client identifier, session id and the
                    // request's CSeq, so the CSeq check below holds for any request that reached
                    // here.
                    val headerBuilder = com.datadog.android.log.internal.logger.a_2(requestClient.clientIdentifier, requestClient.sessionId, requestSequenceNumber)
                    val responseError = MessageRecord(0)
                    responseError.number = 405
                    responseError.first = RtspHeaders(headerBuilder)
                    responseError.second = ""
                    val headers = responseError.first as RtspHeaders
                    Assertions.checkArgument(headers.value("CSeq") != null)
                    val builder = RtspResponseWriter<String>(4)

                    val statusCode = responseError.number
                    // Maps the status code to its reason phrase; a code without an entry throws
                    // IllegalArgumentException. For 405 the status line is "RTSP/1.0 405 Method
                    // Not Allowed".
                    val reasonPhrase: String = when (statusCode) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    builder.add("%s %d %s".format(Locale.US, "RTSP/1.0", statusCode, reasonPhrase))
                    val headerMap = headers.headerMap
                    val iterator = headerMap.map.keys.iterator()
                    // Writes one "Name: value" line per value, so a header with several values
                    // appears on several lines.
                    while (iterator.hasNext()) {
                        val headerNameIterator = iterator.next() as String
                        val headerValuesList: List<Any?> = headerMap.get(headerNameIterator)
                        var headerValuesListIndex = 0
                        while (headerValuesListIndex < headerValuesList.size) {
                            builder.add(
                                String.format(
                                    Locale.US,
                                    "%s: %s",
                                    headerNameIterator,
                                    headerValuesList[headerValuesListIndex]
                                )
                            )
                            headerValuesListIndex++
                        }
                    }
                    // The blank line separates headers from the body, which here is empty.
                    builder.add("")
                    builder.add(responseError.second as String)
                    val responseString = builder.build()
                    requestClient.messageChannel.send(responseString)
                    // Keeps the next outgoing CSeq above the server's: with number 5 and an
                    // incoming CSeq of 7, number becomes 8; with an incoming CSeq of 2 it stays 5.
                    messageSender.number = Math.max(messageSender.number, requestSequenceNumber + 1)

                }

            }

            // Writes the whole byte array to the writer's output stream.
            22 -> {

                val writer = this.subject as RtspOutputWriter
                val data = this.payload as ByteArray

                try {
                    writer.outputStream.write(data)

                } catch (e: Exception) {
                    // A write failure on a closed channel ends the branch without further action.
                    if (writer.channel.closed) {
                        return
                    }
                    writer.channel.listener
                }
            }

            // get blocks the running thread until the provider future completes; its value is sent
            // as success, and interruption or execution failure as an error.
            23 -> {

                val listenableFuture = this.subject as ListenableFuture<ProcessCameraProvider>
                val completer = this.payload as ResultSink
                try {

                    ResultDispatcher.sendSuccess(listenableFuture.get(), completer)
                } catch (e: InterruptedException) {
                    ResultDispatcher.sendError(e, completer)
                } catch (e: ExecutionException) {
                    ResultDispatcher.sendError(e, completer)
                }
            }

            // Completes the completer with null first, then cancels the future with interruption
            // allowed.
            24 -> {
                (this.subject as Completer<Void>).set(null)
                (this.payload as CancellableFuture<*>).cancel(true)
            }

            25 -> {

                (this.subject as androidx.credentials.e).m(this.payload)
            }

            // The named instance is released and the task source completes with null; an
            // IllegalStateException from release does not change the result, while any other
            // failure, including from getInstance, completes the source exceptionally.
            26 -> {
                val instanceName = this.subject as String
                val completionSource = this.payload as TaskCompletionSource<Any?>
                try {
                    val instance = AppInstance.getInstance(instanceName)
                    try {
                        instance.release()
                    } catch (e: IllegalStateException) {
                        // Ignored; the result is still set below.
                    }
                    completionSource.setResult(null)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }

            }

            27 -> {
                (this.subject as V0_2).onImageReleased(this.payload as ImageWriter)
            }

            28 -> {
                (this.subject as CredentialProviderBeginSignInController).f().onResult(this.payload as GetCredentialResponse)
            }

            else -> {
                (this.subject as CredentialProviderBeginSignInController).f().m((this.payload as kotlin.jvm.internal.w_2).a)
            }
        }
    }
}
