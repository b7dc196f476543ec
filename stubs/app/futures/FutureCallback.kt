// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Resolver: it keeps the completer of the
// future it labels.
package app.futures

interface FutureCallback<T> {
    fun setCompleter(completer: Completer<T>?): Any
}
