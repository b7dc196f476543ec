// Stand-in: CameraX's Futures.immediateFuture(null) under its R8 name: c.
package G

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object m_2 {
    @JvmField
    val c: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
