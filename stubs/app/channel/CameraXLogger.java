// Stand-in: the camera plugin's error log that ErrorLogCallback reports to: the error of a failed
// call, logged under the tag of the API it belongs to, with the context it was made in.
package app.channel;

import android.util.Log;

public final class CameraXLogger {
    private CameraXLogger() {}

    public static void logError(String tag, Object context, Throwable error) {
        Log.e(tag, context + ": " + error.getMessage(), error);
    }
}
