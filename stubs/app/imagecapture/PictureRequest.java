// Stand-in: CameraX's TakePictureRequest under an invented name: the executor its results are
// delivered on, and its callbacks (first: the output file, second: the result sink), if any.
package app.imagecapture;

import android.util.Pair;
import java.util.concurrent.Executor;

public class PictureRequest {
    public final Executor executor;
    public final Pair<Object, Object> callbacks;

    public PictureRequest(Executor executor, Pair<Object, Object> callbacks) {
        this.executor = executor;
        this.callbacks = callbacks;
    }
}
