// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under its R8 name H_2.u: a null
// context or start means the default; also CoroutineScope(context) as b, SupervisorJob() as d and
// Job.cancel() as h, as PayloadWriter calls them.
package Ub

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object H_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun u(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun d(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.SupervisorJob()

    @JvmStatic
    fun h(job: Job) = job.cancel()
}
