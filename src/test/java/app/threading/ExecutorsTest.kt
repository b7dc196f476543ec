package app.threading

import com.datadog.android.api.InternalLogger.Level
import com.datadog.android.api.InternalLogger.Target
import com.datadog.android.core.configuration.BackPressureMitigation
import com.datadog.android.core.configuration.BackPressureStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tasks.NamedRunnable
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ExecutorsTest {
    private val strategy = BackPressureStrategy(1024, {}, {}, BackPressureMitigation.DROP_OLDEST)

    private fun awaitLines(logger: RecordingLogger, count: Int) {
        val deadline = System.currentTimeMillis() + 3000
        while (logger.lines.size < count && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun thePoolRunsTasksInOrderOnOneThreadAndReportsAFailedSubmission() {
        val logger = RecordingLogger()
        val executor = BackPressureThreadPoolExecutor(logger, strategy, "storage")
        val ran = Collections.synchronizedList(mutableListOf<String>())
        (1..5).forEach { n -> executor.execute { ran += "$n ${Thread.currentThread().name}" } }
        executor.submit(Runnable { throw IllegalStateException("write failed") })
        executor.shutdown()
        executor.awaitTermination(3, TimeUnit.SECONDS)
        assertEquals((1..5).map { "$it datadog-storage-thread-1" }, ran)
        val failure = logger.lines.single()
        assertEquals(Level.ERROR to listOf(Target.USER, Target.TELEMETRY), failure.level to failure.targets)
        assertEquals("Uncaught exception during the task execution", failure.message)
        assertEquals("write failed", (failure.cause as IllegalStateException).message)
    }

    @Test
    fun theScheduledExecutorReportsAFailedTaskAndACancelledOne() {
        val logger = RecordingLogger()
        val executor = LoggingScheduledExecutor(logger, strategy, "upload")
        executor.schedule(Runnable { throw IllegalArgumentException("upload failed") }, 10, TimeUnit.MILLISECONDS)
        awaitLines(logger, 1)
        val started = CountDownLatch(1)
        val blocked = executor.submit(Runnable { started.countDown(); Thread.sleep(5000) })
        started.await()
        blocked.cancel(true)
        awaitLines(logger, 2)
        executor.shutdownNow()
        assertEquals("upload failed", (logger.lines[0].cause as IllegalArgumentException).message)
        assertTrue(logger.lines[1].cause is CancellationException)
    }

    @Test
    fun aFullQueueAndARejectedTaskAreToldToTheLogger() {
        val logger = RecordingLogger()
        val dropped = Collections.synchronizedList(mutableListOf<Any>())
        val queue = BackPressureBlockingQueue<Runnable>(logger, "storage", 2, {}, { dropped += it }, BackPressureMitigation.DROP_OLDEST)
        queue.offer(Runnable {})
        queue.offer(Runnable {})
        assertEquals(Level.WARN to "BackPressuredBlockingQueue reached capacity:2", logger.lines.single().level to logger.lines.single().message)

        val executorLogger = RecordingLogger()
        val executor = LoggingScheduledExecutor(executorLogger, BackPressureStrategy(1024, {}, { dropped += it }, BackPressureMitigation.DROP_OLDEST), "upload")
        executor.shutdown()
        executor.execute {}
        val rejected = executorLogger.lines.single()
        assertEquals(Level.ERROR to listOf(Target.USER, Target.TELEMETRY), rejected.level to rejected.targets)
        assertTrue(rejected.message, rejected.message.startsWith("Dropped scheduled item in LoggingScheduledThreadPoolExecutor queue: "))
        assertEquals(1, dropped.size)
    }

    @Test
    fun theQueueCountsNamedTasksOncePerFiveSeconds() {
        val queue = BackPressureBlockingQueue<Runnable>(RecordingLogger(), "storage", 8, {}, {}, BackPressureMitigation.DROP_OLDEST)
        queue.offer(NamedRunnable("write", Runnable {}))
        queue.offer(NamedRunnable("write", Runnable {}))
        queue.offer(NamedRunnable("upload", Runnable {}))
        queue.offer(Runnable {})
        assertEquals(mapOf("write" to 2, "upload" to 1), queue.countByName())
        assertNull(queue.countByName())
    }
}
