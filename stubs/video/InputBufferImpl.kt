// Stand-in: CameraX's encoder input buffer: its presentation time, end-of-stream flag, and the
// termination that submit completes (once).
package video

import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.atomic.AtomicBoolean

class InputBufferImpl {
    @JvmField
    val terminated = AtomicBoolean(false)

    @JvmField
    val terminationFuture: SettableFuture<Void?> = SettableFuture.create()

    @JvmField
    var endOfStream = false

    var presentationTimeUs = 0L
        private set

    fun setPresentationTimeUs(timeUs: Long) {
        check(!terminated.get()) { "The buffer is submitted or canceled." }
        presentationTimeUs = timeUs
    }

    fun submit(): Boolean {
        if (!terminated.compareAndSet(false, true)) return false
        terminationFuture.set(null)
        return true
    }
}
