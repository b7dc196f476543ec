// Stand-in: a Material time picker view under its R8 name whose posted task (f) updates it.
package com.google.android.material.timepicker

class e(private val update: Runnable) {
    fun f() = update.run()
}
