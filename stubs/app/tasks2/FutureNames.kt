// Stand-in: Guava's ListenableFuture.addListener under the R8 name (a) that TaskRunnable calls.
package app.tasks2

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

fun ListenableFuture<*>.a(listener: Runnable, executor: Executor) = addListener(listener, executor)
