// Stand-in: Camera2's exposure state (ExposureStateImpl) under its R8 name: a = its lock and a()
// the compensation range, b() = whether compensation is supported, b = the camera characteristics
// it reads, c = the compensation index.
package androidx.camera.camera2.internal

import android.util.Range

class m0(@JvmField val b: CameraCharacteristicsCompat, private val range: Range<Int>) {
    @JvmField val a = Any()

    @JvmField var c = 0

    fun a(): Range<Int> = range

    fun b(): Boolean = range.lower != 0 || range.upper != 0
}
