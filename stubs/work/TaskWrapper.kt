// Stand-in: WorkManager's WorkerWrapper: the future of its work's result.
package work

import futures.ResultFuture

class TaskWrapper(@JvmField val resultFuture: ResultFuture)
