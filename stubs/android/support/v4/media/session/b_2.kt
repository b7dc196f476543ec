// Stand-in: the audioplayers plugin's helper functions under the R8 name b_2 they were merged
// into: R = a camelCase name in CONSTANT_CASE ("mediaPlayer" -> "MEDIA_PLAYER"), g = the audio
// context a call's arguments describe; w = a barcode as the scanner plugin sends it to Dart;
// S = a trace section name as androidx.core's TraceCompat hands it on (at most 127 characters);
// P = kotlin-reflect's resolveAnnotations (a Java element's annotations, lazily resolved), also
// in the resolver context that DispatchLambda reads as LazyClassContext; u and s = Firebase
// transport's Logging.e (an error with its cause) and Logging.d (a formatted debug line), tagged
// "TRuntime." + the given tag.
package android.support.v4.media.session

import Cc.a_2
import app.barcode2.BarcodeFrame
import app.camera.dispatch.LazyClassContext
import android.media.AudioManager
import android.util.Log
import io.flutter.plugin.common.MethodCall
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner

object b_2 {
    @JvmStatic
    fun R(name: String): String = name.replace(Regex("([^_])(\\p{Upper})"), "$1_$2").uppercase()

    @JvmStatic
    fun g(call: MethodCall): a_2 = a_2(
        call.argument<Boolean>("isSpeakerphoneOn") ?: false,
        call.argument<Int>("audioMode") ?: AudioManager.MODE_NORMAL,
    )

    @JvmStatic
    fun w(barcode: BarcodeFrame): Map<String, Any?> = mapOf(
        "rawValue" to barcode.source.rawValue,
        "displayValue" to barcode.source.displayValue,
        "rawBytes" to barcode.source.rawBytes,
        "format" to barcode.source.format.code,
        "type" to barcode.source.valueFormat,
        "corners" to barcode.corners?.map { mapOf("x" to it.x.toDouble(), "y" to it.y.toDouble()) },
        "size" to barcode.bounds?.let { mapOf("width" to it.width().toDouble(), "height" to it.height().toDouble()) },
    )

    @JvmStatic
    fun S(name: String): String = if (name.length <= 127) name else name.substring(0, 127)

    @JvmStatic
    fun P(context: LazyJavaResolverContext, owner: JavaAnnotationOwner): Annotations = LazyJavaAnnotationsKt.resolveAnnotations(context, owner)

    @JvmStatic
    fun P(context: LazyClassContext, owner: JavaAnnotationOwner): Annotations = P(context.resolver!!, owner)

    @JvmStatic
    fun u(error: Throwable, tag: String, message: String) {
        Log.e("TRuntime.$tag", message, error)
    }

    @JvmStatic
    fun s(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable("TRuntime.$tag", Log.DEBUG)) Log.d("TRuntime.$tag", String.format(format, arg))
    }
}
