/*
 * Bounded linked blocking queue that can tally its queued NamedRunnable items by name, but only
 * when more than TIMEOUT_MILLIS have passed since the last tally; otherwise countByName returns
 * null. Items with no name are skipped.
 */
package app.threading

import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import tasks.NamedRunnable

abstract class ObservableLinkedBlockingQueue<E>(capacity: Int) : LinkedBlockingQueue<E>(capacity) {
    val lastPurgeTime = AtomicLong(0)
    val clock: Function0<*> = ThreadingLambdas.clock

    fun countByName(): LinkedHashMap<String, Int>? {
        val timeNow = (clock.invoke() as Number).toLong()
        val lastPurgeTime = this.lastPurgeTime.get()
        // compareAndSet lets only one of several racing callers claim a window. Example: stored 0
        // and clock 7000 gives 7000 > 5000, so this call counts and stores 7000; a call at 9000
        // gets null.
        val shouldPurge =
            timeNow - lastPurgeTime > TIMEOUT_MILLIS && this.lastPurgeTime.compareAndSet(lastPurgeTime, timeNow)
        if (shouldPurge) {
            val names = LinkedHashMap<String, Int>()
            super.toArray().forEach { item ->
                val key = (item as? NamedRunnable<*>)?.name
                if (key != null) {
                    names[key] = names.getOrDefault(key, 0) + 1
                }
            }
            return names
        } else {
            return null
        }
    }

    companion object {
        @JvmField
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5)
    }
}
