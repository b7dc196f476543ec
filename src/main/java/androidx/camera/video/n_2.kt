/*
 * Holds an application context taken from the given context, two values supplied at construction,
 * an optional executor and window-layout consumer, and three boolean flags that start false.
 */
package androidx.camera.video

import android.content.Context
import app.channel.WindowLayoutConsumer
import java.util.concurrent.Executor
import platform.SystemServices

class n_2(context: Context, @JvmField val a: C_2, @JvmField val b: m_2) {
    @JvmField
    val c: Context = SystemServices.applicationContextOf(context)
    @JvmField
    var e: Executor? = null
    @JvmField
    var d: WindowLayoutConsumer? = null
    @JvmField
    var f: Boolean = false
    @JvmField
    var g: Boolean = false
    @JvmField
    var h: Boolean = false
}
