// Stand-in for the Flutter injector under the R8 name the app uses: J() is the shared instance and
// b its loader (app.loader.AssetLoader), which finds Flutter assets. M takes back a key event that no
// key responder handled (app.headers.ValuesBuilder), for the platform view; the engine stand-in
// draws no view, so there is nothing to hand it to.
package androidx.camera.camera2.internal

import android.view.KeyEvent
import app.loader.AssetLoader

class W0_2 private constructor() {
    @JvmField val b = AssetLoader()

    @Suppress("UNUSED_PARAMETER")
    fun M(event: KeyEvent) {
    }

    companion object {
        private val instance = W0_2()

        @JvmStatic fun J() = instance
    }
}
