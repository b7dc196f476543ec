// Stand-in: kotlinx.coroutines.flow's merged facade (FlowKt) under its R8 name x0_2, with the
// members PayloadWriter and MessageReceiver call, each the real operator: b = MutableSharedFlow
// (replay; a mask and marker for the defaulted arguments), i = channelFlow, r = flowOn,
// y = timeout, p = firstOrNull, k = distinctUntilChanged (the one-argument operator PayloadWriter
// puts between its response filter and the timeout).
package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ProducerScope

object x0_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <T> b(replay: Int, defaults: Int, marker: Any?): MutableSharedFlow<T> = MutableSharedFlow(replay)

    @JvmStatic
    fun <T> i(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

    @JvmStatic
    fun <T> r(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    @OptIn(FlowPreview::class)
    @JvmStatic
    fun <T> y(flow: Flow<T>, timeout: Duration): Flow<T> = flow.timeout(timeout)

    @JvmStatic
    fun <T> k(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    suspend fun <T> p(flow: Flow<T>): T? = flow.firstOrNull()
}
