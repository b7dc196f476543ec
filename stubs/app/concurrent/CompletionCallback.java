// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.Completer: sets the future's value or
// failure, once.
package app.concurrent;

import com.google.common.util.concurrent.SettableFuture;

public final class CompletionCallback {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }
}
