// Stand-in: a Camera2 control under its R8 name whose posted task runs its pending step (i.c()).
package androidx.camera.camera2.internal

class M_2(@JvmField val i: Step) {
    fun interface Step {
        fun c()
    }
}
