// Stand-in: CameraX's settable future (a ListenableFuture that its owner completes): the completer
// its resolver hands it.
package app.camera

import app.futures.Completer

class SettableFutureImpl {
    var completer: Completer<Any?>? = null
}
