// Stand-in: CameraX's ImageCapture, for its ScreenFlash (a front-camera flash drawn on the screen;
// clear() takes it off).
package androidx.camera.core

class ImageCapture {
    interface ScreenFlash {
        fun clear()
    }
}
