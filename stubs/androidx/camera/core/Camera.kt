// Stand-in: CameraX's Camera under its R8 names: a = its CameraControl, b = its CameraInfo.
package androidx.camera.core

import androidx.camera.core.impl.CameraInfoInternal

interface Camera {
    fun a(): Any

    fun b(): CameraInfoInternal
}
