// Stand-in: CameraX's CameraRepository under an invented name: the cameras being released under
// its lock, and the future (with its completer) that completes once none is left.
package app.camera;

import app.futures.Completer;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.LinkedHashSet;
import java.util.Set;

public class CameraRegistry {
    public final Object lock = new Object();
    public final Set<CameraUnit> releasingCameras = new LinkedHashSet<>();
    public Completer<Void> releaseCompleter;
    public ListenableFuture<Void> releaseFuture;
}
