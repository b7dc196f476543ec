// Stand-in: CameraX's MainThreadAsyncHandler under the name the image reader proxy calls: a
// handler on the main looper.
package app.livedata

import android.os.Handler
import android.os.Looper

object ClassLoaderUtils {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun handler(): Handler = main
}
