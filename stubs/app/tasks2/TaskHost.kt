// Stand-in: the owner of a task that waits until it is ready (pendingTask): TaskRunnable kind 0
// runs it then.
package app.tasks2

class TaskHost(val pendingTask: PendingTask) {
    interface PendingTask {
        fun isReady(): Boolean

        fun execute()
    }
}
