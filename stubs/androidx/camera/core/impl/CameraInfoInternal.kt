// Stand-in: CameraX's CameraInfoInternal: the camera's sensor rotation; b = the implementation
// behind a wrapping info (getImplementation), e = its camera id, j = its camera state (a LiveData);
// c = the sensor rotation under its R8 name; f = the torch state (a LiveData of 0 off / 1 on),
// w = the zoom state (a LiveData of capture.Measurement), r = hasFlashUnit, m = the lens facing.
package androidx.camera.core.impl

interface CameraInfoInternal {
    fun sensorRotationDegrees(): Int

    fun c(): Int = sensorRotationDegrees()

    fun b(): CameraInfoInternal

    fun e(): String

    fun j(): androidx.lifecycle.LiveData<Any?>

    fun f(): androidx.lifecycle.LiveData<Any?>

    fun w(): androidx.lifecycle.LiveData<Any?>

    fun r(): Boolean

    fun m(): Int
}
