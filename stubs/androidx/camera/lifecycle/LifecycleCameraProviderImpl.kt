// Stand-in: CameraX's LifecycleCameraProviderImpl: e_2 = its repository of lifecycle cameras,
// i = the keys of the cameras it bound (null: all of the repository's), h() = the main-thread check
// its unbindAll makes.
package androidx.camera.lifecycle

import android.os.Looper

open class LifecycleCameraProviderImpl : LifecycleCameraProvider {
    @JvmField
    val e_2 = LifecycleCameraRepository()

    @JvmField
    var i: MutableSet<a_2>? = null

    fun h() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}
