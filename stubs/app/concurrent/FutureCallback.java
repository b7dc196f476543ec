// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Resolver: attaches the completer of a
// new future and names the operation.
package app.concurrent;

public interface FutureCallback {
    Object apply(CompletionCallback completer) throws Exception;
}
