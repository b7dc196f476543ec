// Stand-in: an R8-merged runnable as Camera2 interop uses it: kind 16 settles the waiting
// completer of a Camera2Control once its session update is done.
package app.barcode

import app.camera.Camera2Control

class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val control = target as Camera2Control
                control.completer?.set(null)
                control.completer = null
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
