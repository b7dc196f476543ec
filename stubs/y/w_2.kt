// Stand-in: CameraX's CameraX instance under its R8 name, as its shutdown reads it: n = its
// scheduler (e stops it), a = the camera repository (a lock, b cameras by id, c cameras being
// released, d the deinit future), d = its executor.
package y

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor

class w_2(@JvmField val d: Executor) {
    @JvmField val n = Scheduler()
    @JvmField val a = Repository()

    class Scheduler {
        var stopped = false
            private set

        fun e() {
            stopped = true
        }
    }

    class Repository {
        @JvmField val a = Any()
        @JvmField val b = LinkedHashMap<String, Camera>()
        @JvmField val c = LinkedHashSet<Camera>()
        @JvmField var d: ListenableFuture<*>? = null
    }

    /** A camera of the repository; release closes it. */
    class Camera {
        private val released = SettableFuture.create<Void?>()

        fun release(): ListenableFuture<Void?> {
            released.set(null)
            return released
        }
    }
}
