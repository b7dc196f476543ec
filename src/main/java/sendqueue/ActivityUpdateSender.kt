package sendqueue

import channel.ChannelOwner

/**
 * Send Activity Updated
 *
 * @param eventName event name
 * @param payload Payload string
 * @param timeoutMillis Timeout in milliseconds
 * @param headers Payload Headers
 * @param callback Receives "activity/updated" once sent
 */
class ActivityUpdateSender(
    val eventName: String,
    val payload: String,
    val timeoutMillis: Long,
    val headers: Map<String, String?>,
    private val callback: ChannelOwner
) {

    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun send() {
        TODO()
        callback.send("activity/updated")
    }
}
