// Stand-in: the Flutter engine's TextureRegistry: c = createSurfaceProducer, whose producer has a
// texture id and the surface a camera draws into.
package io.flutter.view

import android.view.Surface

interface TextureRegistry {
    fun c(lifecycle: t_2): SurfaceProducer

    interface SurfaceProducer {
        fun id(): Long

        fun handlesCropAndRotation(): Boolean

        fun setSize(width: Int, height: Int)

        fun getSurface(): Surface
    }
}
