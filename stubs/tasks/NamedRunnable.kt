// Stands in for Datadog's named task (not served as a jar): a task with the name its executor's
// queue counts it under.
package tasks

class NamedRunnable<T : Runnable>(val name: String, private val task: T) : Runnable {
    override fun run() = task.run()
}
