// Stand-in: CameraX's ImmediateFuture.ImmediateFailedFuture: a future failed with the given cause.
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class FailedFuture(cause: Throwable, kind: Int) : ListenableFuture<Any?> by Futures.immediateFailedFuture(cause)
