// Stand-in: kotlinx.coroutines' Dispatchers.IO under the name ChannelConstants reads.
package scheduling

import kotlinx.coroutines.Dispatchers

object IoScheduler : Scheduler(Dispatchers.IO)
