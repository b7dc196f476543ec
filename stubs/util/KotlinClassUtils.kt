// Stand-in: a plugin's holder of its background executor: one worker thread, started on first use.
package util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object KotlinClassUtils {
    private val worker: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun executor(): Executor = worker
}
