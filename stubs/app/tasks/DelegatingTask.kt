// Stand-in: an R8-merged task class of the libraries DispatchingRunnable serves: kind 4 is the
// transport scheduler's critical section (the event is persisted with its backend's data), kind 9
// the resolver that configures a CameraX VideoEncoderSession for a surface request.
package app.tasks

import androidx.camera.video.T_2
import b0.i
import b0.j_2
import transportevents.EventContext
import transportscheduler.EventScheduler
import transportstore.GuardExecutor

class DelegatingTask(
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : GuardExecutor.CriticalSection, j_2 {
    override fun execute(): Any? {
        (owner as EventScheduler).persist(first as EventContext, second)
        return null
    }

    override fun x(c: i): Any {
        (owner as T_2).configure(first, second, c)
        return "ConfigureEncoderFuture"
    }
}
