// Stand-in for the Flutter injector under the R8 name the app uses: J() is the shared instance and
// b its loader (app.loader.AssetLoader), which finds Flutter assets.
package androidx.camera.camera2.internal

import app.loader.AssetLoader

class W0_2 private constructor() {
    @JvmField val b = AssetLoader()

    companion object {
        private val instance = W0_2()

        @JvmStatic fun J() = instance
    }
}
