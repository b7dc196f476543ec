// Stand-in: CameraX's ImageReaderProxy (its members under the names the image reader proxy
// gives them).
package app.tasks

import android.view.Surface
import app.image.ImageFrame
import java.util.concurrent.Executor

interface ImageReaderHandle : AutoCloseable {
    fun getMaxImages2(): Int

    fun acquireNextImage2(): ImageFrame?

    fun acquireLatestImage(): ImageFrame?

    fun getImageFormat2(): Int

    fun setImageListener(listener: ImageAvailableListener, executor: Executor)

    fun clearImageListener()

    fun getHeight(): Int

    fun getWidth(): Int

    fun getSurface(): Surface

    override fun close()
}
