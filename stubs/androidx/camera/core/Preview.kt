// Stand-in: CameraX's Preview: J = setSurfaceProvider; once bound, it asks its surface provider
// for a surface of its resolution.
package androidx.camera.core

import android.util.Size
import android.view.Surface

class Preview {
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun J(provider: SurfaceProvider) {
        surfaceProvider = provider
    }

    fun attach(resolution: Size) {
        surfaceProvider?.a(SurfaceRequest(resolution))
    }

    fun interface SurfaceProvider {
        fun a(request: SurfaceRequest)
    }

    class SurfaceRequest(val resolution: Size) {
        var surface: Surface? = null
            private set

        fun provideSurface(provided: Surface) {
            surface = provided
        }
    }
}
