// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Resolver: starts the work that completes
// the future, and names it.
package futures

interface FutureResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}
