// Stand-in: CameraX's DeferrableSurface under an invented name: its termination future, lock,
// closed flag and use count, and the process's counts of surfaces (used, total), which logCounts
// logs.
package app.camera

import app.logging.Logger
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.atomic.AtomicInteger

open class TrackedSurface {
    val terminationFuture: SettableFuture<Void?> = SettableFuture.create()
    val lock = Any()
    var closed = false
    var useCount = 0

    fun logCounts(used: Int, total: Int, message: String) {
        Logger.log("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$used]($this)")
    }

    companion object {
        @JvmField
        val usedCount = AtomicInteger()

        @JvmField
        val totalCount = AtomicInteger()
    }
}
