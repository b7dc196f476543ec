// Stand-in: WorkManager's WorkForegroundRunnable: the future of its foreground info and the worker
// it asks.
package foreground

import futures.MutableResult

class ForegroundTask(@JvmField val future: MutableResult, @JvmField val worker: ForegroundWorker)
