// Stand-in: kotlinx.coroutines' ProducerScope (a channelFlow's producer) under the name
// CollectFlowFunction launches its children in; the producer it is built over.
package channels

import kotlinx.coroutines.channels.ProducerScope

class ChannelScope(producer: ProducerScope<Any?>) : ProducerScope<Any?> by producer
