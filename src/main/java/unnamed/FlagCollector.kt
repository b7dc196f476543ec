package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

// Restarts the job when it is not running or was started with another force flag
fun <T> restartOnCollect(controller: JobController, force: Boolean): suspend FlowCollector<T>.() -> Unit = {
    controller.mutex.withLock {
        // A null job counts as not running, because null is not equal to true.
        if (controller.job?.isActive != true || controller.lastForce != force) {
            controller.restart(force)
        }
    }
}
