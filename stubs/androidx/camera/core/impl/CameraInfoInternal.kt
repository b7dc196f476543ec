// Stand-in: CameraX's CameraInfoInternal: the camera's sensor rotation; b = the implementation
// behind a wrapping info (getImplementation).
package androidx.camera.core.impl

interface CameraInfoInternal {
    fun sensorRotationDegrees(): Int

    fun b(): CameraInfoInternal
}
