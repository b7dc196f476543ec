/*
 * Supplies load-error policies and a helper class that returns fixed answers. Both top-level
 * functions inspect a LoadErrorInfo. One picks a fallback only for certain HTTP response codes.
 * The other returns a retry delay that grows with the error count, or a sentinel for errors that
 * are not retried. OptionalModuleHelper implements many unrelated interfaces, mostly with constant
 * results, nulls, pass-throughs or no-ops, and adds a few standalone conversions.
 */
package app.scan.support

import android.util.Base64
import android.util.Log
import app.rtsp.RequestFactory
import app.rtsp.RequestSource
import app.rtsp.SourceRequest
import app.rtsp.SuspendFunctionRef
import app.tasks.ManagerHolder
import app.tasks.ManagerLookup
import callbacks.Callback
import com.datadog.android.core.internal.persistence.BatchId
import com.datadog.android.core.internal.persistence.file.FileOrchestrator
import com.datadog.android.rum.internal.domain.InfoProvider
import com.datadog.android.rum.internal.domain.accessibility.AccessibilitySnapshotManager
import com.datadog.android.rum.metric.networksettled.InitialResourceIdentifier
import com.datadog.kmp.rum.RumMonitor
import com.google.android.gms.tasks.OnFailureListener
import components.ComponentFactory
import components.Container
import crypto.EngineFactory
import device.DeviceInfo
import encryption.DataEncryption
import format.ParsingException
import functions.Transform
import http.DataException
import http.RequestBlockedException
import http.ResponseCodeException
import inject.Dismissable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.UUID
import keys.ModelKeyer
import loaderror.LoadErrorInfo
import media.FallbackOptions
import media.FallbackSelection
import media.Session
import media.UpdateService
import priority.Priority
import registry.Registrar
import registry.RegistrarHolder
import scheduling.ConfigValue
import scheduling.Flag
import scheduling.SchedulerConfig
import sdkcontext.SdkContext
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import text.RichText
import time.WallClock
import upload.UploadResult
import upload.UploadResults
import upload.Uploader

// Only these HTTP response codes lead to a fallback selection.
fun shouldRetryOnHttpError(h: FallbackOptions, x: LoadErrorInfo): FallbackSelection? {
    // The exception is cast to IOException?, so any other Throwable stored there raises
    // ClassCastException.
    val e = x.exception as IOException?
    if (e is ResponseCodeException) {
        val responseCode = e.responseCode
        if (responseCode == 403 ||
            responseCode == 404 ||
            responseCode == 410 ||
            responseCode == 416 ||
            responseCode == 500 ||
            responseCode == 503
        ) {
            // Fallback type 1 is tried before type 2, each with its own value (300000 versus
            // 60000). If neither is available, the function falls through to null.
            if (h.isAvailable(1)) {
                return FallbackSelection(1, 300000L)
            }
            if (h.isAvailable(2)) {
                return FallbackSelection(2, 60000L)
            }
        }
    }
    return null
}


// Returns -9223372036854775807L for errors that must not be retried.
fun computeErrorBackoff(x: LoadErrorInfo): Long {
    // ParsingException, FileNotFoundException and RequestBlockedException are matched only on the
    // top-level exception. The cause chain is walked only for the reason code below.
    var e: Throwable? = x.exception as IOException?
    if (e is ParsingException || e is FileNotFoundException || e is RequestBlockedException) {
        return -9223372036854775807L
    }
    if (e is UpdateService) {
        return -9223372036854775807L
    }
    // Any cause with reason 2008 is not retried either.
    while (e != null) {
        if (e is DataException && e.reason == 2008) {
            return -9223372036854775807L
        }
        e = e.cause
    }
    // The delay grows by 1000 per extra error and is capped at 5000. An errorCount of 1 gives 0, 3
    // gives 2000, and 7 gives min(6000, 5000) = 5000.
    return Math.min((x.errorCount - 1) * 1000, 5000).toLong()
}

/**
 * The class holds no fields, so every call is independent and one instance can serve all of these
 * interfaces at once.
 */
class OptionalModuleHelper : RequestFactory, Transform, ManagerLookup, RumMonitor, EngineFactory, Dismissable, com.datadog.android.core.persistence.a_2, ModelKeyer, FileOrchestrator, InfoProvider, AccessibilitySnapshotManager, Callback, SubtitleParserFactory, ComponentFactory, Uploader, OnFailureListener, InitialResourceIdentifier {
    override fun createRequest(r: RequestSource?, g: SuspendFunctionRef?): Session? = SourceRequest(r, g)
    override fun a(): File? = null
    override fun apply(t: Any?): Any? = t
    /**
     * Every batch gets UploadResults.DEFAULT whatever it contains. Nothing is sent by this code.
     */
    override fun uploadBatch(context: SdkContext, batch: List<*>, data: ByteArray?, id: BatchId?): UploadResult? = UploadResults.DEFAULT
    override val dataEncryption: DataEncryption? get() = null
    override fun d(file: File?): File? = null
    @Throws(NoSuchAlgorithmException::class)
    override fun getMessageDigest(algorithm: String?, provider: Provider?): Any? = if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    override fun f(): File? = null
    override fun supportsFormat(n: format.UpdateService?): Boolean = false
    /**
     * Builds a new SchedulerConfig on each call with three priorities. The check compares the key
     * count with Priority.values(), so it passes only while the enum has at most three constants
     * and otherwise throws IllegalStateException.
     */
    override fun get() = SchedulerConfig(WallClock(), mapOf<Priority, ConfigValue>(Priority.DEFAULT to ConfigValue(30_000L, 86400000L, setOf<Flag>()), Priority.HIGHEST to ConfigValue(1_000L, 86400000L, setOf<Flag>()), Priority.VERY_LOW to ConfigValue(86_400_000L, 86400000L, setOf<Flag>(Flag.DEVICE_IDLE))).also { check(it.keys.size >= Priority.values().size) { "Not all priorities have been configured" } })
    override fun getState(): DeviceInfo = com.datadog.android.rum.internal.domain.battery.a_2(null, null)
    override fun getSupportLevel(n: format.UpdateService?): Int = 1
    override fun isAvailable(featureId: Int): Boolean = false
    /**
     * Always throws IllegalStateException. supportsFormat returns false for every input.
     */
    override fun createSubtitleParser(n: format.UpdateService?): SubtitleParser = throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    override fun getSubtitleTrack(index: Int): ManagerHolder? = null
    /**
     * Throws ClassCastException for anything that is not a UUID.
     */
    override fun uuidToString(uuid: Any?): String = (uuid as UUID).toString()
    override fun reset() = Unit
    override fun createNoOpSession(): Session? = SourceRequest(RequestSource.DEFAULT, null)
    /**
     * Wraps the provider the container returns for Registrar in a RegistrarHolder.
     */
    override fun resolveService(c: Container): Any? = RegistrarHolder(c.getProvider(Registrar::class.java))

    /**
     * A channel count of 7 maps to 6. Every other count, including 0 or a negative one, maps to 3.
     */
    fun mapChannelCount(channels: Int) = when (channels) {
        7 -> 6
        else -> 3
    }

    /**
     * Serializes the list with Java object serialization and Base64-encodes it with flags 0
     * (Base64.DEFAULT, which inserts line breaks). A null list is serialized as well. A
     * non-serializable element throws NotSerializableException, an IOException that is rethrown as
     * a RuntimeException.
     */
    fun moduleOptionsJson(values: List<*>?): String? = try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(values)
        objectOutputStream.flush()
        Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)
    } catch (e: IOException) {
        throw RuntimeException(e)
    }

    fun isRichTextToken(value: CharSequence?) = value is RichText

    /**
     * Only logs the failure under the tag OptionalModuleUtils. Nothing is retried or rethrown.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }
}
