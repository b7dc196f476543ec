/*
 * Implements many small interfaces in one class. The constructor value kind picks the branch in
 * e(), which builds a Cipher for 1 and a Signature otherwise, and in z(), which starts a cleaner
 * thread for 26. Most other members hand off to platform APIs: clocks, camcorder profiles, and a
 * MediaCodec path in which g() calls createCodec, then configures and starts the codec before
 * wrapping it. The companion reads a style resource into a new instance. It also scans the base
 * and split APKs returned by getApkPaths for native libraries stored under lib/<abi>/.
 */
package app.codec

import android.content.Context
import android.graphics.Rect
import android.media.CamcorderProfile
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface

import androidx.camera.camera2.internal.CamcorderProfileHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.components.ComponentRegistrar

import e3.w_2

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.HashSet
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * kind is fixed at construction, and only e() and z() read it.
 */
@OptIn(ExperimentalTime::class)
open class MediaServiceAdapter(val kind: Int): A7.l_2 , C1.k_2 , Clock, N1.p_2, W5.a_2 , CamcorderProfileHelper, f1.b_2, com.datadog.android.core.internal.system.b_2, I7.g_2, nb.t_2, I7.f_2 , r4.m_2, u4.f_2 {

    /**
     * Ignores the view and always sets kind to 7, so e() returns a Signature and z() takes its
     * non-26 branch.
     */
    constructor(view: RecyclerView) : this(7)
    override fun a(): String {
        return ""
    }

    override fun b(): Long {
        // Milliseconds since boot, including deep sleep, so changes to the wall clock do not
        // affect it.
        return SystemClock.elapsedRealtime()
    }

    override fun c() {
    }

    /**
     * Returns one entry per registrar component, in the same order. Only components whose a is
     * non-null are rebuilt, with B.o_2(20, name, original) as the factory and every other property
     * copied over; the rest are added unchanged.
     */
    override fun d(registrar: ComponentRegistrar): List<I7.c_2<*>> {
        // 1. 创建结果列表
        val wrappedList = ArrayList<I7.c_2<*>>()

        // 2. 遍历注册表中的所有组件
        registrar.components.forEach { originalComponent ->
            var wrappedComponent: I7.c_2<*> = originalComponent
            val componentName = originalComponent.a // 组件名称

            if (componentName != null) {
                // 3. 用 B.o_2 包装原组件，作为新组件的工厂
                val wrappedFactory = B.o_2(20, componentName, originalComponent)

                // 4. 以新工厂重建组件，其余属性沿用原组件
                wrappedComponent = I7.c_2(
                    componentName,
                    originalComponent.b,
                    originalComponent.c,
                    originalComponent.d,
                    originalComponent.e,
                    wrappedFactory,
                    originalComponent.g
                )
            }
            // 5. 将组件（新建的或原始的）加入列表
            wrappedList.add(wrappedComponent)
        }

        return wrappedList
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun e(
        algorithm: String,
        provider: Provider?
    ): Any = when (kind) {
        // A null provider uses the default provider lookup. An unknown algorithm throws
        // NoSuchAlgorithmException, and Cipher can also throw NoSuchPaddingException. Every kind
        // other than 1 gets a Signature.
        1 ->if (provider == null) Cipher.getInstance(algorithm) else Cipher .getInstance(algorithm, provider)
        else -> if(provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
    }


    override fun get(i: Int, j: Int): CamcorderProfile =
        CamcorderProfile.get(i, j)

    @Throws(IOException::class)
    override fun g(request: u7.p_2): C1.l_2 {
        // The steps run in order: create, configure, start, then wrap with request.f. An
        // IOException or RuntimeException at any step releases any codec already created and
        // rethrows. That includes a ClassCastException from casting a request field.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(request)
            Trace.beginSection("configureCodec")
            // Flag 8 is set only when d is null, the C1.o_2 in a has h true, and the SDK is 35 or
            // higher; in every other case it is 0.
            val flags = if (request.d == null && (request.a as C1.o_2).h && Build.VERSION.SDK_INT >= 35) {
                8
            } else {
                0
            }
            codec.configure(request.b as MediaFormat, request.d as Surface?, request.e as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return n3.l_2(codec, request.f as n3.m_2)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun h(message: String) {
    }

    override fun now(): Instant {
        // Keeps both the epoch seconds and the nanosecond part, so precision below a second
        // survives the conversion to kotlin.time.Instant.
        val instant = java.time.Instant.now()
        return Instant.fromEpochSeconds(
            instant.epochSecond,
            instant.nano
        )
    }

    override fun j(
        batchFile: File,
        extras: android.support.v4.media.session.b_2,
        i: Int
    ) {
    }

    override fun hasProfile(i: Int, j: Int): Boolean = CamcorderProfile.hasProfile(i, j)

    override fun l(
        batchFile: File,
        listener: u4.a_2
    ) {
    }

    @Throws(IOException::class)
    fun serializeToBase64(list: List<*>): String {
        val baos = java.io.ByteArrayOutputStream()
        val oos = java.io.ObjectOutputStream(baos)
        oos.writeObject(list)
        oos.flush()
        val base64 = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT)
        return base64
    }

    override fun q() {
    }

    override fun t() {
    }

    override fun z(container: I7.v_2): Any {
        // For kind 26, fields a and b of the new s8.a_2 go both into the s8.l_2 entry added to b
        // and into the G.j_2 task run by the thread. Any other kind gets a Context from container
        // and passes it to s8.k_2.
        when (kind) {
            26 -> {
                val instance = s8.a_2()
                val cleaner = X0.n_2( 1)
                val referenceQueue = instance.a
                val list = instance.b
                list.add(s8.l_2(instance, referenceQueue, list, cleaner))
                val task = G.j_2(13, referenceQueue, list)
                val thread = Thread(task, "MlKitCleaner")
                // As a daemon, this thread does not keep the process alive.
                thread.isDaemon = true
                thread.start()
                return instance
            }
            else -> return s8.k_2(container.a(Context::class.java) as Context)
        }
    }

    companion object {

        /**
         * Writes become visible to other threads at once; instance has no such guarantee.
         */
        @Volatile
        var sharedInstance: MediaServiceAdapter? = null
        var instance: MediaServiceAdapter? = null

        fun createItemStyle(context: Context, styleResId: Int): MediaServiceAdapter {
            // Receives the message together with the condition styleResId != 0.
            w_2.f(
                "Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0
            )

            val styledAttributes =
                context.obtainStyledAttributes(
                    styleResId, I6.a_2.l
                )

            val itemInright = styledAttributes.getDimensionPixelOffset(0, 0)
            val itemIntop = styledAttributes.getDimensionPixelOffset(2, 0)

            // Index order is left 0, top 2, right 1, bottom 3, and missing attributes read as 0.
            // For example, values 4, 6, 8, 10 at indices 0 to 3 give Rect(4, 8, 6, 10).
            val rect = Rect(
                itemInright,
                itemIntop,
                styledAttributes.getDimensionPixelOffset(1, 0),
                styledAttributes.getDimensionPixelOffset(3, 0)
            )

            A8.d_2.r(
                context, styledAttributes, 4
            )

            A8.d_2.r(
                context, styledAttributes, 9
            )

            A8.d_2.r(
                context, styledAttributes, 7
            )
            styledAttributes.getDimensionPixelSize(8, 0)

            a7.k_2.a(
                context,
                styledAttributes.getResourceId(5, 0),
                styledAttributes.getResourceId(6, 0),
                a7.a_2(0)
            ).a()

            // Must come after every read, because styledAttributes cannot be used once it is
            // recycled.
            styledAttributes.recycle()

            // The returned instance has kind 18, and each Rect side is passed to w_2.j in the
            // order left, top, right, bottom.
            return MediaServiceAdapter(18).apply {
                w_2.j(rect.left)
                w_2.j(rect.top)
                w_2.j(rect.right)
                w_2.j(rect.bottom)
            }
        }

        @Throws(IOException::class)
        fun createCodec(request: u7.p_2): MediaCodec {
            (request.a as C1.o_2).run {
                // createByCodecName throws IOException when the codec can't be created and
                // IllegalArgumentException for an unknown name.
                val codecName = this.a
                Trace.beginSection("createCodec:$codecName")
                return MediaCodec.createByCodecName(codecName).also {
                    Trace.endSection()
                }
            }
        }

        /**
         * A null argument does nothing and an IOException from close is dropped; any other
         * exception still propagates.
         */
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (_: IOException) {
                // Do nothing
            }
        }

        /** Returns the path to the APK and any split APKs for the given context. */
        fun getApkPaths(context: Context?): Array<String> {
            // A null context throws NullPointerException here.
            val applicationInfo = context!!.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs == null || splitSourceDirs.isEmpty()) {
                return arrayOf(applicationInfo.sourceDir)
            } else {
                // The base APK comes first, then the splits in their given order; a base with two
                // splits yields three paths.
                val result = arrayOfNulls<String>(splitSourceDirs.size + 1)
                result[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, result, 1, splitSourceDirs.size)
                @Suppress("UNCHECKED_CAST")
                return result as Array<String>
            }
        }

        /**
         * Returns the ABIs for which the APK or one of its split APKs contains
         * `lib/<abi>/<librarySourceFile>`.
         *
         * @param context The context for the application.
         * @return A non-null array of ABI names.
         */
        fun findLibraryAbis(context: Context?, librarySourceFile: String?): Array<String> {
            val pathSeparator = File.separatorChar
            // With '/' this becomes lib/([^\/]*)/<librarySourceFile>, and the group cannot cross a
            // separator. For example, lib/arm64-v8a/libfoo.so with libfoo.so captures arm64-v8a.
            val pattern =
                Pattern.compile("lib" + pathSeparator + "([^\\" + pathSeparator + "]*)" + pathSeparator + librarySourceFile)

            // Search through the APK paths for libraries with the given sourcefile.
            val result: MutableSet<String> = HashSet()
            val apkPaths = getApkPaths(context)
            for (apkPath in apkPaths) {
                val file: ZipFile? =
                    try {
                        ZipFile(File(apkPath), ZipFile.OPEN_READ)
                    } catch (_: IOException) {
                        // An APK that cannot be opened is skipped.
                        continue
                    }
                val entries = file!!.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val matcher = pattern.matcher(entry.getName())
                    if (matcher.matches()) {
                        result.add(matcher.group(1))
                    }
                }
                closeQuietly(file)
            }
            return result.toTypedArray()
        }

        /**
         * Searches the APK and its split APKs for `lib/<abi>/<sourceFile>` under each of the given
         * ABIs and returns the first match, or null. Opening an APK is tried up to 5 times and the
         * search through the ABIs is repeated up to 5 times.
         */
        fun findNativeLibrary(
            context: Context?, supportedAbis: Array<String>,
            sourceFile: String, logger: b8.q_2): n3.c_2? {
            val apkPaths  = getApkPaths(context)
            // APKs are tried in getApkPaths order and ABIs in supportedAbis order, so the earliest
            // APK holding the first listed ABI wins.
            for (apkPath in apkPaths) {
                var file: ZipFile? = null
                var tries = 0
                while (tries < 5) {
                    try {
                        file = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (_: IOException) {
                        tries++
                    }
                }
                // After five failed attempts to open it, this APK is skipped.
                if (file == null) {
                    continue
                }
                tries = 0
                while (tries < 5) {
                    // Each pass checks every ABI again and logs every lookup through logger.O.
                    for (abi in supportedAbis) {
                        val entryName = "lib" + File.separatorChar + abi + File.separatorChar + sourceFile
                        logger.O("Looking for %s in APK %s...", entryName, apkPath)
                        val entry: ZipEntry? = file.getEntry(entryName)
                        if (entry != null) {
                            val output = n3.c_2(9, false)
                            // The ZipFile stays open and is stored with the entry in the result.
                            // It is closed here only when no ABI matched.
                            output.b = file
                            output.c = entry
                            return output
                        }
                    }
                    tries++
                }
                closeQuietly(file)
            }
            // Returned when no APK holds sourceFile under any of the given ABIs.
            return null
        }

    }
}
