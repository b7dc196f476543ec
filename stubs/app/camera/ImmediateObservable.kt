// Stand-in: CameraX's ConstantObservable under an invented name: its value is that of a future
// (valueFuture.value waits for it and throws its failure).
package app.camera

import java.util.concurrent.Future

class ImmediateObservable(future: Future<Any?>) {
    val valueFuture = Value(future)

    class Value(private val future: Future<Any?>) {
        val value: Any? get() = future.get()
    }
}
