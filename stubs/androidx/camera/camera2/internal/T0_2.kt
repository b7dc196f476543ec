// Stand-in: CameraX's crop-region zoom implementation under its R8 name: s() = the sensor region
// the current zoom crops to (the whole active array at zoom 1).
package androidx.camera.camera2.internal

import android.graphics.Rect

class T0_2(private val activeArray: Rect, private val zoomRatio: Float = 1f) {
    fun s(): Rect {
        val width = (activeArray.width() / zoomRatio).toInt()
        val height = (activeArray.height() / zoomRatio).toInt()
        val left = activeArray.left + (activeArray.width() - width) / 2
        val top = activeArray.top + (activeArray.height() - height) / 2
        return Rect(left, top, left + width, top + height)
    }
}
