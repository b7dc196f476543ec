// Stand-in: kotlinx.coroutines' ChannelResult.getOrNull for a result held as an object.
package app.channels

import kotlinx.coroutines.channels.ChannelResult

object ChannelResults {
    @JvmStatic
    fun valueOrNull(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}
