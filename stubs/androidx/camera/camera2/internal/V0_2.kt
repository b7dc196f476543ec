// Stand-in: Camera2's zero-shutter-lag control under its R8 name, as the image writer's release
// listener: each released image's writer is handed to its function.
package androidx.camera.camera2.internal

import android.media.ImageWriter

class V0_2(private val released: (ImageWriter) -> Unit) : ImageWriter.OnImageReleasedListener {
    override fun onImageReleased(writer: ImageWriter) = released(writer)
}
