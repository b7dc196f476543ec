// Stand-in: AndroidX ProfileInstaller (writes the app's baseline profile for ART) under the name
// BackgroundInitRunnable calls. This build ships no baseline profile and the runtime has no ART:
// initialize reports RESULT_BASELINE_PROFILE_NOT_FOUND (6) to the listener, through the
// executor, and writes nothing. defaultConfig is the listener that ignores reports.
package app.camera.dispatch2

import android.content.Context
import java.util.concurrent.Executor

object BackgroundWorker {
    const val RESULT_BASELINE_PROFILE_NOT_FOUND = 6

    @JvmField
    val defaultConfig: ResultListener = object : ResultListener {
        override fun onDone() = Unit

        override fun onResult(id: Int, result: java.io.Serializable?) = Unit
    }

    @JvmStatic
    fun initialize(context: Context, executor: Executor, listener: ResultListener, force: Boolean) {
        executor.execute(CallbackRunnable(ListenerHolder(listener), RESULT_BASELINE_PROFILE_NOT_FOUND, null, 0))
    }
}
