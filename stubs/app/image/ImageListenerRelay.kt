// Stand-in: CameraX's relay from an ImageReader's callback to an ImageReaderProxy listener, run on
// the listener's executor.
package app.image

import android.media.ImageReader
import app.tasks.ImageAvailableListener
import app.tasks.ImageReaderHandle
import java.util.concurrent.Executor

class ImageListenerRelay(
    private val proxy: ImageReaderHandle,
    private val executor: Executor,
    private val listener: ImageAvailableListener,
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        executor.execute { listener.onImageAvailable(proxy) }
    }
}
