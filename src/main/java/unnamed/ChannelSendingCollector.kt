/*
 * Forwards each value a flow emits into a producer channel, suspending as send does when the
 * channel cannot yet accept it.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelSendingCollector(private val channel: ProducerScope<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        channel.send(value)
    }
}
