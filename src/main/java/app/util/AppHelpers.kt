/*
 * Combines an abstract set of drag callbacks for views with a companion of static helpers that
 * share no state with each other. Subclasses implement the capture, release, clamping and position
 * callbacks, and supply requestRecaptchaToken, which withRecaptchaVerification uses to start its
 * task chain when the enterprise check fails. The companion covers byte XOR and concatenation,
 * ASCII lower-casing, channel construction, descriptor lookups, editor, drawable and bitmap
 * utilities, and analytics property maps. The file-level suppression lets this code use members
 * and types the compiler would otherwise reject as invisible or exposed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")
package app.util

import app.codec.FlingVelocity
import app.headers.ContinuationAdapter
import app.http.DelegatingCall
import app.http.DelegatingResponse
import app.melvetor.ScopeAdapter
import app.main.DrawableLoader
import app.ralbedor.TaskContinuation
import net.sydalor.RequestDataDelegate
import autocapture.ViewTarget
import channels.BufferOverflow
import channels.BufferedChannel
import channels.Channel
import channels.ConflatedChannel
import checks.ArgumentChecks
import composite.Part
import composite.PartChain
import composite.PartGroup
import datasource.RequestSpec
import descriptors.ClassKind
import descriptors.ClassifierInfo
import descriptors.DescriptorKey
import descriptorutil.BuiltInsProvider
import messaging.PigeonMessageChannel
import prefs.PreferenceKey
import prefs.PreferenceStore
import resolve.DescriptorUtils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo

import com.amplitude.amplitude_flutter.AmplitudeFlutterPlugin
import com.amplitude.common.Logger
import com.google.android.gms.internal.firebase_auth_api.zzahs
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.ktor.client.call.HttpClientCall
import io.ktor.util.j_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.internal.ChunkBuffer

import java.io.BufferedReader
import java.io.EOFException
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Subclasses must implement every abstract callback. onViewCaptured does nothing by default, and
 * getDragFlags and getViewDragRange return 0 unless overridden.
 */
abstract class AppHelpers {
    abstract fun canCaptureView(child: View, pointerId: Int): Boolean
    abstract fun onDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {
    }

    abstract fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float)

    open fun getDragFlags(): Int {
        return 0
    }

    open fun getViewDragRange(child: View): Int {
        return 0
    }

    abstract fun clampVertical(child: View, top: Int): Int
    abstract fun clampHorizontal(child: View, left: Int): Int

    abstract fun onVelocityReleased(velocity: FlingVelocity, xVel: Float, yVel: Float)

    fun FirebaseAuth.withRecaptchaVerification(phoneNumber: String?, recaptchaAction: RecaptchaAction?): Task<Any?> {
        // The listener is owned by this helper instance and is reused by both branches below, so
        // each branch ends by running it on the first task's result.
        val onRecaptchaTaskListener = ContinuationAdapter(4)
        onRecaptchaTaskListener.owner = this@AppHelpers

        val recaptchaConfig = this.n()
        if (recaptchaConfig != null) {
            // The reCAPTCHA Enterprise flow is used only when it is enabled for the email/password provider
            val enabled = synchronized(recaptchaConfig.a) {
                val config = recaptchaConfig.c as zzahs?
                config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (enabled) {
                val task = recaptchaConfig.j(phoneNumber, false, recaptchaAction)
                val appAttestationTokenExchangeListener = PigeonMessageChannel(phoneNumber, recaptchaConfig, recaptchaAction, onRecaptchaTaskListener)

                // The order matters: the listener runs on j's task first, and the
                // PigeonMessageChannel continuation then runs on the listener's task.
                return task.continueWithTask(onRecaptchaTaskListener).continueWithTask(appAttestationTokenExchangeListener)
            }
        }
        // Fallback path: it starts from this class's own token request with no site key, then
        // hands the result to a TaskContinuation that carries the action, auth instance, phone
        // number and shared listener.
        val task = requestRecaptchaToken(null)
        val continuation = TaskContinuation(1, false)
        continuation.action = recaptchaAction
        continuation.auth = this
        continuation.identifier = phoneNumber
        continuation.callback = onRecaptchaTaskListener
        return task.continueWithTask(continuation)
    }

    /**
     * Requests a reCAPTCHA token.
     * @param key The site key, or null.
     * @return a Task which resolves to the reCAPTCHA token retrieved
     */
    abstract fun requestRecaptchaToken(key: String?): Task<Any?>

    /**
     * initialized, wechatApi and amplitudePlugin are mutable statics exposed as plain Java fields;
     * nothing in this class reads or writes them.
     */
    companion object {
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var wechatApi: IWXAPI? = null
        @JvmField
        var amplitudePlugin: AmplitudeFlutterPlugin? = null

        /**
         * Returns the static scope of the nearest superclass (other than Any) that is a [ScopeAdapter],
         * searching further up the hierarchy otherwise.
         */
        @JvmStatic
        fun findEnclosingScope(of: ClassDescriptor): ScopeAdapter? {
            // Any and Any? are dropped first. The first remaining entry whose V().a() has kind
            // CLASS or ENUM_CLASS is picked, so interfaces and other kinds never count as the
            // owner.
            val ownerClass = of.m().V().b()
                .filterNot { KotlinBuiltIns.isAnyOrNullableAny(it) } // skip Any
                .firstNotNullOfOrNull {
                    val classifier = it.V().a()
                    if (DescriptorUtils.isKind(classifier, ClassKind.CLASS) || DescriptorUtils.isKind(classifier, ClassKind.ENUM_CLASS)) {
                        classifier as ClassDescriptor
                    } else {
                        null
                    }
                }
            // If the owner's P() is not a ScopeAdapter, the search recurses into that owner's own
            // supertypes. It stops with null once no class or enum supertype is left.
            return ownerClass?.P() as? ScopeAdapter
                ?: ownerClass?.let(::findEnclosingScope)
        }

        @JvmStatic
        fun wrapText(text: String): j_2 {
            return j_2(text)
        }

        @JvmStatic
        fun requireNonNegative(value: Long, label: String) {
            // Zero passes. A failure throws IllegalArgumentException; for example, label "count"
            // with -3 gives "count (-3) must be >= 0".
            require(value >= 0) { "$label ($value) must be >= 0" }
        }

        @JvmStatic
        fun toByteChecked(value: Long): Byte {
            // Shifting right by 8 leaves zero only for 0..255, so negative values and values of
            // 256 or more fail. A value of 200 passes and becomes the signed byte -56.
            ArgumentChecks.checkArgument(value, "out of range: %s", (value shr Byte.SIZE_BITS) == 0L)
            return value.toByte()
        }

        @JvmStatic
        fun readByteArray(buffer: ChunkBuffer, array: ByteArray, offset: Int, size: Int) {
            // At least size must separate c from b, or EOFException is thrown before anything is
            // copied.
            if (buffer.c - buffer.b < size) {
                throw EOFException("Not enough bytes to read a byte array of size $size.")
            }

            // A writable heap buffer is copied straight from its backing array, offset by
            // arrayOffset plus b. Read-only or direct buffers go through a duplicate, whose
            // independent position keeps the original buffer's position unchanged.
            if (buffer.a.hasArray() && !buffer.a.isReadOnly) {
                System.arraycopy(buffer.a.array(), buffer.a.arrayOffset() + buffer.b, array, offset, size)
            } else {
                buffer.a.duplicate().also { it.position(buffer.b) }.get(array, offset, size)
            }

            // c(size) is called only after a successful copy.
            buffer.c(size)
        }

        /**
         * Reads the first line of a class-path resource.
         *
         * @param resourceName Name of the resource file to read from
         * @return The trimmed first line of the resource, or null if not found/error
         */
        @JvmStatic
        fun readVersionResource(resourceName: String, log: Logger?): String? {
            return try {
                // The resource is looked up through this class's class loader. A missing class
                // loader or resource gives null without raising an error.
                val assetStream = AppHelpers::class.java.classLoader?.getResourceAsStream(resourceName)

                // Both the stream and the reader are closed by use. An empty resource has no first
                // line, so the result is null.
                assetStream?.use { stream ->
                    BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                        reader.readLine()?.trim()
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while reading, is logged only when a logger
                // is given, and null is returned.
                log?.debug("Failed to read version from $resourceName: $e")
                null
            }
        }

        /**
         * Stores the surrounding text and the selection in the extras of the editor info.
         * @param info editor info instance
         * @param surroundingText text around the selection, or null
         * @param offset selection head
         * @param length selection end
         */
        @JvmStatic
        fun putSurroundingText(info: EditorInfo, surroundingText: CharSequence?, offset: Int, length: Int) {
            // If there are no extras, a new Bundle is created and attached to info first, so the
            // writes below always land on info.
            val bundle = info.extras ?: Bundle().also { info.extras = it }
            bundle.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                surroundingText?.let(::SpannableStringBuilder)
            )
            // offset and length are stored under the head and end keys as given, with no range
            // check against the text.
            bundle.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", offset)
            bundle.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", length)
        }

        /**
         * Wraps two parts in a [PartGroup].
         */
        @JvmStatic
        fun combinePair(first: Part, second: Part): PartGroup {
            return PartGroup(
                listOf(
                    first, second
                )
            )
        }

        // Returns the input instance itself when no character changes. Otherwise it copies the
        // unchanged prefix once and converts from the first changed index; for example, "abC"
        // finds index 2 and builds "ab" plus "c".
        @JvmStatic
        fun toAsciiLowerCase(asciiLowerCaseString: String): String {
            // Index of the first character that changes when lower-cased
            val firstIndex = asciiLowerCaseString.indexOfFirst { char ->
                val lower = when (char) {
                    in 'A'..'Z' -> char + ('a' - 'A')
                    in '\u0000'..'\u007f' -> char
                    else -> char.lowercaseChar()
                }
                // A-Z are shifted by a fixed offset, other ASCII characters stay as they are, and
                // non-ASCII characters use lowercaseChar, so 'É' also counts as a change.
                lower != char
            }
            if (firstIndex == -1) {
                return asciiLowerCaseString
            }
            return buildString(asciiLowerCaseString.length) {
                append(asciiLowerCaseString, 0, firstIndex)
                for (index in firstIndex..asciiLowerCaseString.lastIndex) {
                    val char = asciiLowerCaseString[index]
                    append(
                        when (char) {
                            in 'A'..'Z' -> char + ('a' - 'A')
                            in '\u0000'..'\u007f' -> char
                            else -> char.lowercaseChar()
                        }
                    )
                }
            }
        }

        @JvmStatic
        fun parseTimeUnit(name: String): TimeUnit {
            // Matching is case-sensitive and exact. "ms" and "MILLISECONDS" both work, but "MS",
            // "Ms" or "HOURS" throw UnsupportedOperationException.
            return when (name) {
                "nanos", "ns" -> TimeUnit.NANOSECONDS
                "micros", "us" -> TimeUnit.MICROSECONDS
                "millis", "ms" -> TimeUnit.MILLISECONDS
                "sec", "s" -> TimeUnit.SECONDS
                "min", "m" -> TimeUnit.MINUTES
                "MILLISECONDS", "SECONDS", "MINUTES", "MICROSECONDS", "NANOSECONDS" -> TimeUnit.valueOf(
                    name
                )

                else -> throw UnsupportedOperationException("Unknown time unit: $name")
            }
        }

        @JvmStatic
        fun buildTouchProperties(
            viewID: ViewTarget,
            screenName: String
        ): Map<String, String?> = mapOf(
            "[Amplitude] Action" to "touch",
            "[Amplitude] Target Class" to viewID.className,
            "[Amplitude] Target Resource" to viewID.resourceName,
            "[Amplitude] Target Tag" to viewID.tag,
            "[Amplitude] Target Text" to viewID.text,
            "[Amplitude] Target Accessibility Label" to viewID.accessibilityLabel,
            "[Amplitude] Target Source" to viewID.source
                .replace("_", " ")
                .split(" ")
                .joinToString(separator = " ", transform = { word -> word.replaceFirstChar { it.uppercase() } }),
            "[Amplitude] Hierarchy" to viewID.hierarchy,
            "[Amplitude] Screen Name" to screenName)

        @JvmStatic
        fun isContentSizingEnabled(context: Context): Boolean {
            var result: Boolean
            var applicationContext = context.applicationContext
            var appInfo: ApplicationInfo?
            try {
                // GET_META_DATA is needed, because without it metaData is not filled in.
                appInfo = applicationContext.packageManager.getApplicationInfo(
                    applicationContext.packageName, PackageManager.GET_META_DATA
                )

            } catch (e: PackageManager.NameNotFoundException) {
                appInfo = null
                Log.e("ContentSizingFlag", "Could not get metadata")
            }

            // A missing package, missing metadata or missing key all give false.
            result = appInfo?.metaData?.getBoolean("io.flutter.embedding.android.EnableContentSizing", false) ?: false
            return result
        }

        @JvmStatic
        fun findOrCreateKind(of: DescriptorKey): ClassifierInfo {
            // An entry found in JavaDescriptorVisibilities' map for the key takes precedence, and a
            // new one is built from the key only when there is none (the real member does both).
            return JavaDescriptorVisibilities.toDescriptorVisibility(of)
        }

        @JvmStatic
        fun buildHttpResponse(call: HttpClientCall, content: ByteReadChannel): DelegatingCall {
            // The call is built first so that it can be passed as the owner of both delegates. The
            // given content channel goes to the response together with call.d().
            return DelegatingCall(call.client).apply {
                this.b = RequestDataDelegate(this, call.c())
                this.c = DelegatingResponse(this, content, call.d())
            }
        }

        @JvmStatic
        fun xorBuffers(target: ByteBuffer, input1: ByteBuffer, input2: ByteBuffer, length: Int) {
            if (
                length < 0 ||
                input1.remaining() < length ||
                input2.remaining() < length ||
                target.remaining() < length
            ) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor "
                        + "result in out-of-bond accesses."
                )
            }

            // The length check above runs before any write, so a failure leaves every buffer
            // untouched. On success each of the three buffers' positions moves forward by length.
            for (i in 0 until length) {
                target.put(
                    (input1.get().toInt() xor input2.get().toInt()).toByte()
                )
            }
        }

        @JvmStatic
        fun xorRanges(
            x: ByteArray,
            xOff: Int,
            y: ByteArray,
            yOff: Int,
            len: Int,
        ): ByteArray {
            // Subtracting len from the size instead of adding len to the offset avoids Int
            // overflow. For example, size 4, offset 2 and len 3 give 4 - 3 = 1 < 2, so the call
            // throws.
            if ((len < 0) || (x.size - len < xOff) || (y.size - len < yOff)) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor "
                            + "result in out-of-bond accesses."
                )
            }

            val output = ByteArray(len)
            for (i in 0 until len) {
                output[i] = (x[xOff + i].toInt() xor y[yOff + i].toInt()).toByte()
            }
            return output
        }

        @JvmStatic
        fun xorArrays(
            x: ByteArray,
            y: ByteArray
        ): ByteArray {
            // Equal lengths are required, so the whole of both arrays is combined. Two empty
            // arrays give an empty result.
            require(x.size == y.size) { "The lengths of x and y should match." }
            return xorRanges(x, 0, y, 0, x.size)
        }

        /** Creates a new channel with the specified buffer [capacity] size and the optional undelivered elements handler function. */
        @JvmStatic
        fun <E> createChannel(
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
            onUndeliveredElement: ((E) -> Unit)? = null
        ): BufferedChannel<E> = when (capacity) {
            // rendezvous
            0 -> {
                // With capacity 0 and SUSPEND the result is a true rendezvous channel. Any other
                // overflow policy turns it into a one-slot ConflatedChannel with that policy.
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    BufferedChannel(0, onUndeliveredElement)
                else
                    ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
            }
            // conflated
            -1 -> {
                // -1 means conflated and always uses DROP_OLDEST, so asking for any non-default
                // policy is rejected.
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
            }
            // unlimited
            Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE, onUndeliveredElement) // ignores onBufferOverflow: it has buffer, but never overflows
            // buffered with the default capacity
            -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND)
                // -2 takes its size from Channel.defaultCapacity. Under a non-SUSPEND policy it
                // still becomes a one-slot ConflatedChannel, not one of the default size.
                BufferedChannel(Channel.defaultCapacity, onUndeliveredElement)
            else
                ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
            else -> {
                // Other capacities keep their size; only the overflow policy decides the channel
                // class.
                if (onBufferOverflow == BufferOverflow.SUSPEND)
                    BufferedChannel(capacity, onUndeliveredElement)
                else
                    ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement)
            }
        }

        /**
         * Returns the colors of the drawable as a ColorStateList, or null for other kinds of drawables.
         */
        @JvmStatic
        fun toColorStateList(drawable: Drawable): ColorStateList? {
            // A ColorDrawable becomes a single-color list that uses the same color for every
            // state.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.color)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                // The SDK check comes first, so ColorStateListDrawable is only tested on Q and
                // above; below Q such a drawable gives null.
                return drawable.colorStateList
            }
            return null
        }

        @JvmStatic
        fun isUnisocDevice(): Boolean {
            // Build.SOC_MANUFACTURER exists only from S on, so it is read only behind the version
            // check.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true)
            ) {
                return true
            }
            // HARDWARE is lower-cased with Locale.ROOT so the prefix checks do not depend on the
            // device language. "UMS9230" becomes "ums9230" and matches.
            val hardware = Build.HARDWARE.lowercase(Locale.ROOT)
            if (hardware.startsWith("ums")) {
                return true
            }
            // An "sp" hardware prefix counts only when the manufacturer or brand is Itel, ignoring
            // case.
            return (Build.MANUFACTURER.equals("Itel", ignoreCase = true) ||
                Build.BRAND.equals("Itel", ignoreCase = true)) &&
                hardware.startsWith("sp")
        }

        /**
         * Combine two [Part]s into a [PartChain]
         */
        @JvmStatic
        infix fun Part.combineWith(other: Part): PartChain =
            PartChain(
                listOf(
                    this, other
                )
            )

        @JvmStatic
        fun deepEquals(a: Any?, b: Any?): Boolean {
            // Only byte, int, long and double arrays are compared by content. Other primitive
            // arrays, such as FloatArray, reach the final == and compare by identity.
            if (a is ByteArray && b is ByteArray) {
                return a.contentEquals(b)
            } else if (a is IntArray && b is IntArray) {
                return a.contentEquals(b)
            } else if (a is LongArray && b is LongArray) {
                return a.contentEquals(b)
            } else if (a is DoubleArray && b is DoubleArray) {
                return a.contentEquals(b)
            } else if (a is Array<*> && b is Array<*>) {
                // Object arrays and lists compare size first, then each element in turn through
                // this same method, so nested arrays inside lists are also compared by content.
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            } else if (a is List<*> && b is List<*>) {
                return a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            } else if (a is Map<*, *> && b is Map<*, *>) {
                // Each key of a must exist in b, and its values must match deeply. Together with
                // equal sizes this makes the key sets equal. An array is never equal to a list
                // with the same elements.
                return a.size == b.size && a.all {
                    (b.contains(it.key)) && (deepEquals(it.value, b[it.key]))
                }
            } else {
                return a == b
            }
        }

        /**
         * Inverts the color of a bitmap.
         */
        @JvmStatic
        fun invertColors(bitmap: Bitmap): Bitmap {
            // Inversion matrix for color (RGB = Red, Green, Blue).
            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    -1.0f, 0f, 0f, 0f, 255f, // R
                    0f, -1.0f, 0f, 0f, 255f, // G
                    0f, 0f, -1.0f, 0f, 255f, // B
                    0f, 0f, 0f, 1.0f, 0f // A = Alpha
                )
            )

            // Each color channel c becomes 255 - c while alpha is kept; for example, red 200
            // becomes 55.
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

            // The result matches the source's size and config, and bitmap.config must be non-null,
            // or the !! throws. The source bitmap is never changed.
            val inverted =
                Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    bitmap.config!!
                )

            val canvas = Canvas(inverted)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)

            return inverted
        }

        @JvmStatic
        fun combine(list: List<KotlinType>, oldValueParameters: List<ValueParameterDescriptor>, valueDescription: FunctionDescriptor): ArrayList<ValueParameterDescriptorImpl> {
            // zip stops at the shorter list, so extra types or extra old parameters are dropped.
            // Each new descriptor belongs to valueDescription and keeps the old parameter's name,
            // annotations, index from n() and source, with its type replaced.
            return list.zip(oldValueParameters).mapTo(ArrayList()) { (newValueParameterType, oldParameter) ->
                ValueParameterDescriptorImpl(valueDescription, null, oldParameter.n(), oldParameter.annotations, oldParameter.name, newValueParameterType, oldParameter.w0(), oldParameter.b0(), oldParameter.T(), if (oldParameter.k0() != null) BuiltInsProvider.moduleOf(valueDescription).i().f(newValueParameterType) else null, oldParameter.source)
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatArrays(vararg arrays: ByteArray): ByteArray {
            var size: Int = 0
            for (array in arrays) {
                // This check runs before each addition, so the running total can never overflow
                // Int; a total above Int.MAX_VALUE throws GeneralSecurityException.
                if (size > Int.MAX_VALUE - array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                size += array.size
            }
            val result = ByteArray(size)
            var pos: Int = 0
            // A second pass copies each array at the running offset. For sizes 3 and 2, the second
            // array starts at position 3 in a 5-byte result.
            for (array in arrays) {
                System.arraycopy(array, 0, result, pos, array.size)
                pos += array.size
            }
            return result
        }

        /**
         * Returns whether [b] is not a UTF-8 continuation byte (0x80..0xBF).
         */
        @JvmStatic
        fun isUtf8LeadByte(b: Byte): Boolean {
            // As a signed byte, 0xBF is -65 and 0x80..0xBF are -128..-65. So 0x41 (65) and 0xC3
            // (-61) give true, and 0xBF gives false.
            return b > -65
        }

        /**
         * Loads the drawable with the given resource id.
         */
        @JvmStatic
        fun getDrawable(context: Context, drawableRes: Int): Drawable? {
            // The work is done by the shared DrawableLoader instance; null comes back when it
            // returns none.
            return DrawableLoader.getInstance().getDrawable(context, drawableRes)
        }

        @JvmStatic
        fun buildRtpRequest(port: Int): RequestSpec =
            RequestSpec(
                Uri.parse("rtp://0.0.0.0:$port"),
                1,
                null,
                Collections.emptyMap<String, String>(),
                0L,
                -1L,
                null,
                0,
            )

        @JvmStatic
        fun PreferenceStore.getOrDefaultValue(key: PreferenceKey, value: Serializable?): Any? {
            // The default is returned whenever get yields null, whether the key is absent or its
            // stored value is null.
            return get(key) ?: value
        }
    }
}
