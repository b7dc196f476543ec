// Stands in for Datadog's thread factory (not served as a jar): daemon threads named
// "datadog-<name>-thread-<n>" (kind 0, the only one built).
package app.threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String, private val kind: Int) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(task: Runnable): Thread =
        Thread(task, "datadog-$name-thread-${count.incrementAndGet()}").apply { isDaemon = true }
}
