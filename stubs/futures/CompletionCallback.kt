// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Completer under the name CameraX's
// camera repository hands it on: the Completer the tasks already settle.
package futures

typealias CompletionCallback = app.futures.Completer<Any?>
