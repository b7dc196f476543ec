// Stand-in name: AndroidX concurrent's CallbackToFutureAdapter.Completer, which stands as
// app.concurrent.CompletionCallback.
package concurrent

typealias ResultCompleter = app.concurrent.CompletionCallback
