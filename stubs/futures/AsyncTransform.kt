// Stand-in: CameraX's AsyncFunction: maps an input to a future.
package futures

import com.google.common.util.concurrent.ListenableFuture

interface AsyncTransform {
    fun apply(input: Any?): ListenableFuture<*>
}
