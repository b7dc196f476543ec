// Stand-in: kotlinx.coroutines.flow's merged facade (FlowKt) under its R8 name x0_2, with the
// members PayloadWriter and MessageReceiver call, each the real operator: b = MutableSharedFlow
// (replay; a mask and marker for the defaulted arguments), i = channelFlow, r = flowOn,
// y = timeout, p = firstOrNull, k = distinctUntilChanged (the one-argument operator PayloadWriter
// puts between its response filter and the timeout), w = buffer (DfuServiceImpl's upload events,
// its arguments defaulted), n = first, x = shareIn, j = collectLatest as a compiled lambda calls it
// (with its continuation; COROUTINE_SUSPENDED when it suspends).
package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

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

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <T> w(flow: Flow<T>, capacity: Any?, defaults: Int): Flow<T> = flow.buffer()

    @JvmStatic
    suspend fun <T> n(flow: Flow<T>): T = flow.first()

    @JvmStatic
    fun <T> x(flow: Flow<T>, scope: kotlinx.coroutines.CoroutineScope, started: SharingStarted): SharedFlow<T> = flow.shareIn(scope, started)

    @JvmStatic
    fun <T> j(flow: Flow<T>, collector: FlowCollector<T>, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { flow.collectLatest { collector.emit(it) } }).startCoroutineUninterceptedOrReturn(continuation)
}
