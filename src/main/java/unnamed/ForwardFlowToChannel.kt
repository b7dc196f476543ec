/*
 * Runs as a suspending function of a coroutine scope: it collects a flow into a producer channel
 * and then closes that channel, so the receiver sees the stream end.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

private class ForwardFlowToChannel(
    val flow: Flow<Any?>,
    val channel: ProducerScope<Any?>,
) : suspend (CoroutineScope) -> Unit {

    /** As CollectFlowFunction launches it, with the continuation a compiled lambda takes. */
    @Suppress("UNUSED_PARAMETER")
    constructor(flow: Flow<Any?>, channel: ProducerScope<Any?>, continuation: Continuation<*>?) : this(flow, channel)

    /**
     * The scope argument is ignored, and forwarding runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = forward()

    suspend fun forward() {
        flow.collect(ChannelSendingCollector(channel))
        // Reached only once collection completes, so the close follows the last value sent.
        channel.close()
    }
}
