// Stand-in: CameraX's CameraInfoInternal: the camera's sensor rotation.
package androidx.camera.core.impl

interface CameraInfoInternal {
    fun sensorRotationDegrees(): Int
}
