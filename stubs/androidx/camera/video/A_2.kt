// Stand-in: CameraX Recorder's set-up of the video encoder under its R8 name: a and b = the surface
// request and timebase it sets up with, d = cancelled, e = the attempt, g = the recorder (C_2).
package androidx.camera.video

class A_2(@JvmField val g: C_2, @JvmField val a: Any?, @JvmField val b: Any?) {
    @JvmField
    var d = false

    @JvmField
    var e = 0
}
