/*
 * Runs background worker setup off the caller's thread in two hops: mode 0 hands a mode-1 copy to
 * a new one-thread pool, and any other mode initializes the worker.
 */
package app.camera.dispatch2;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Init the background worker on a background thread
 */
public final class BackgroundInitRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public BackgroundInitRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                // A core size of 0 with an unbounded queue still starts one thread for this task,
                // and a keep-alive of 0 lets it end once idle.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new BackgroundInitRunnable(context, 1));
                return;
            default:
                BackgroundWorker.initialize(context, new SwitchingExecutor(0), BackgroundWorker.defaultConfig, false);
                return;
        }
    }
}
