// Stand-in: the task CameraX's state observable posts to an observer's executor: kind 10 gives the
// observer a state.
package runnables

import app.tasks.StateObserver

class DeliveryTask(private val kind: Int, private val observer: StateObserver, private val value: Any?) : Runnable {
    override fun run() = observer.onNewData(value)
}
