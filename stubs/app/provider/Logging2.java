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

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** EmojiCompat's MetadataListReader.read: the font's "meta" table, where the emoji metadata is. */
    public static java.nio.ByteBuffer readMetadata(java.nio.ByteBuffer font) throws java.io.IOException {
        java.nio.ByteBuffer directory = font.duplicate();
        directory.position(4);
        int tables = directory.getShort() & 0xffff;
        directory.position(12);
        for (int i = 0; i < tables; i++) {
            int tag = directory.getInt();
            directory.getInt();
            int offset = directory.getInt();
            int length = directory.getInt();
            if (tag == 0x6d657461) {
                java.nio.ByteBuffer table = font.duplicate();
                table.position(offset);
                table.limit(offset + length);
                return table.slice();
            }
        }
        throw new java.io.IOException("Cannot read metadata.");
    }

    public static void logError(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
}
