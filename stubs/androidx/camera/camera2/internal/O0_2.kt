// Stand-in: Camera2's zoom / torch request handler under its R8 name: b = set the value of a
// request code and complete its completer.
package androidx.camera.camera2.internal

import app.futures.CompletionCallback

open class O0_2 {
    var value = 0
        private set

    fun b(code: Int, completer: CompletionCallback) {
        value = code
        completer.set(null)
    }
}
