// Stand-in: ktor's writer (a coroutine that writes to a byte channel) as a caller starts it: the real
// writer, running the engine's body-writing lambda; output is the channel that is read.
package tasks

import io.ktor.client.engine.okhttp.j_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterJob
import io.ktor.utils.io.writer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object TaskLauncher {
    class Launched(val job: WriterJob) {
        val output: ByteReadChannel get() = job.channel
    }

    fun start(scope: CoroutineScope, context: CoroutineContext, autoFlush: Boolean, task: j_2): Launched =
        Launched(scope.writer(context, autoFlush) { task.writeTo(this) })
}
