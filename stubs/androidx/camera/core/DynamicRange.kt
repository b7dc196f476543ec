// Stand-in: CameraX's DynamicRange under its R8 names: a = encoding (0 unspecified, 1 SDR,
// 2 HDR unspecified, ...), b = bit depth (0 unspecified), b() = fully specified.
package androidx.camera.core

data class DynamicRange(@JvmField val a: Int, @JvmField val b: Int) {
    fun b(): Boolean = a != 0 && a != 2 && b != 0
}
