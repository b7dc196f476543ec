// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Resolver under the name CameraX's
// camera repository implements: attaches the completer of a new future and names the operation.
package futures

interface FutureCallback<T> {
    fun execute2(completer: CompletionCallback): Any?
}
