// Stand-in: CameraX's use case builders under one R8-merged name: kind 1 the image analysis
// builder, kind 3 the preview builder; b (the field) = its options, b() = build (a preview).
package androidx.camera.video

import androidx.camera.core.Preview

class L_2(private val kind: Int) {
    @JvmField
    val b = C.E0_2()

    fun b(): Preview =
        when (kind) {
            3 -> Preview()
            else -> throw IllegalStateException("kind $kind builds no preview")
        }
}
