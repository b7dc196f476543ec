// Stand-in: WorkManager's ListenableWorker as its foreground info is asked for.
package foreground

import com.google.common.util.concurrent.ListenableFuture

fun interface ForegroundWorker {
    fun requestForegroundInfo(): ListenableFuture<*>
}
