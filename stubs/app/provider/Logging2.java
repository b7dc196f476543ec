// Stand-in: AndroidX concurrent's CallbackToFutureAdapter.getFuture under the name Camera2
// interop calls: the future that the resolver's completer completes (a resolver that throws
// fails it); log / logError = CameraX's Logger.d / Logger.e.
package app.provider;

import android.util.Log;

import app.concurrent.CompletionCallback;
import app.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

public final class Logging2 {
    private Logging2() {}

    public static ListenableFuture<Object> toFuture(FutureCallback resolver) {
        CompletionCallback completer = new CompletionCallback();
        try {
            resolver.apply(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer.future;
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
}
