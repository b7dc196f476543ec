// Stand-in: the holder of a result listener that CallbackRunnable kind 0 reports to. DispatchLambda
// kind 0 reads the same name as Amplitude's window callback manager: whether it is started, its
// logger, the windows it wrapped (with their original callbacks) and what the wrappers report to.
package app.camera.dispatch2

import android.view.Window

class ListenerHolder(@JvmField val listener: ResultListener) {
    @JvmField
    var started = false

    @JvmField
    var logger: Any? = null

    @JvmField
    val wrappedWindows: MutableMap<Window, Window.Callback?> = java.util.WeakHashMap()

    @JvmField
    var frustrationDetector: Any? = null

    @JvmField
    var lookupProvider: Any? = null

    @JvmField
    var trackerHolder: Any? = null
}
