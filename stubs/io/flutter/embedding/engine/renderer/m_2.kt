// Stand-in for the Flutter engine's renderer (its texture registry) under the R8 name the plugin
// binding uses: surface producers over a SurfaceTexture each, numbered from 0. Nothing draws here.
package io.flutter.embedding.engine.renderer

import android.graphics.SurfaceTexture
import android.view.Surface
import io.flutter.view.TextureRegistry
import io.flutter.view.t_2

class m_2 : TextureRegistry {
    private var nextId = 0L

    override fun c(lifecycle: t_2): TextureRegistry.SurfaceProducer = Producer(nextId++)

    private class Producer(private val id: Long) : TextureRegistry.SurfaceProducer {
        private val texture = SurfaceTexture(id.toInt())
        private val surface = Surface(texture)

        override fun id(): Long = id

        // Flutter applies a SurfaceTexture's transform itself.
        override fun handlesCropAndRotation(): Boolean = true

        override fun setSize(width: Int, height: Int) = texture.setDefaultBufferSize(width, height)

        override fun getSurface(): Surface = surface
    }
}
