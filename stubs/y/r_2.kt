// Stand-in: CameraX's CameraSelector under its R8 name: the cameras of one lens facing
// (0 front, 1 back, 2 external).
package y

import androidx.camera.core.impl.CameraInfoInternal

class r_2(@JvmField val lensFacing: Int) {
    fun accepts(info: CameraInfoInternal): Boolean = info.m() == lensFacing
}
