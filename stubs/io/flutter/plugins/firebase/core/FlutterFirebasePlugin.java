// Stand-in: firebase_core's FlutterFirebasePlugin: a Firebase plugin's constants for an app, and the
// shared thread pool the plugins work on.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import core.AppHandle;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    Task<Map<String, Object>> getPluginConstantsForFirebaseApp(AppHandle app);
}
