// Stand-in: CameraX's CameraInternal under an invented name: info = its CameraInfoInternal.
package app.camera

import androidx.camera.core.impl.CameraInfoInternal

interface CameraUnit {
    fun info(): CameraInfoInternal
}
