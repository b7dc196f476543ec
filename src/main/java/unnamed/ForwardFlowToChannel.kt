package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

private class ForwardFlowToChannel(
    val flow: Flow<Any?>,
    val channel: ProducerScope<Any?>,
) {

    suspend fun forward() {
        flow.collect(ChannelSendingCollector(channel))
        // The channel closes only after collect completes normally. An exception skips this close.
        channel.close()
    }
}
