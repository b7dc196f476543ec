// Stand-in: CameraX's ImageCapture.ScreenFlashListener under its R8 name: told when the screen flash
// UI is applied.
package androidx.camera.camera2.internal

fun interface Q_2 {
    fun onCompleted()
}
