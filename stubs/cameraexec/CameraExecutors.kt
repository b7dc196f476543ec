// Stand-in: CameraX's CameraXExecutors: the main thread's executor and a direct one.
package cameraexec

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object CameraExecutors {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun mainThread(): Executor = Executor { main.post(it) }

    @JvmStatic
    fun direct(): Executor = Executor { it.run() }
}
