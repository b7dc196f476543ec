// Stand-in: WorkManager's Processor: the works it runs; onTaskExecuted (a work's end) takes the work
// off and tells the listeners whether it needs to be rescheduled.
package work

import common.TaskGenerationId

class TaskProcessor {
    @JvmField
    val running: MutableSet<TaskGenerationId> = HashSet()

    @JvmField
    val listeners = ArrayList<(TaskGenerationId, Boolean) -> Unit>()

    fun onTaskExecuted(id: TaskGenerationId, needsReschedule: Boolean) {
        synchronized(this) { running.remove(id) }
        listeners.forEach { it(id, needsReschedule) }
    }
}
