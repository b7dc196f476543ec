// Stands in for the lambdas Datadog's executors share (not served as a jar): the wall clock their
// queues count by, and the messages of a task's failure.
package app.threading

object ThreadingLambdas {
    @JvmField
    val clock: () -> Long = { System.currentTimeMillis() }

    @JvmField
    val interruptErrorMessage: () -> String = { "Thread was unable to set its own interrupted state" }

    @JvmField
    val uncaughtErrorMessage: () -> String = { "Uncaught exception during the task execution" }
}
