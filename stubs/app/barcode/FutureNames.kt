// Names the barcode package's merged listener calls on Guava's ListenableFuture: a = addListener.
package app.barcode

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

fun ListenableFuture<*>.a(listener: Runnable, executor: Executor) = addListener(listener, executor)
