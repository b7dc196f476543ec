// Stand-in: FocusMeteringControl's scheduled tasks under their R8 name, each for the run whose token
// it was given (a later run ignores it): kind 0 = the focus timeout (the pending completer gets
// false), kind 1 = the auto-cancel (the metering regions are cleared).
package androidx.camera.camera2.internal

import android.hardware.camera2.params.MeteringRectangle

class p0_2(private val kind: Int, private val token: Long, private val control: u0_2) : Runnable {
    override fun run() {
        if (token != control.k) return
        if (kind == 0) {
            control.t?.set(false)
            control.t = null
        } else {
            control.q = arrayOf<MeteringRectangle>()
            control.r_3 = arrayOf<MeteringRectangle>()
            control.s = arrayOf<MeteringRectangle>()
        }
    }
}
