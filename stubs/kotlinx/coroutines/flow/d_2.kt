// Stand-in: kotlinx.coroutines.flow's ChannelAsFlow under its R8 name d_2: a channel read as a
// flow (receiveAsFlow), as PayloadWriter and FlowAdapter read the responses channel.
package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.ReceiveChannel

class d_2<T>(channel: ReceiveChannel<T>) : Flow<T> by channel.receiveAsFlow()
