package sendqueue

import channel.ChannelOwner

/**
 * Send Retry Payload
 *
 * @param eventName event name
 * @param payload Payload string
 * @param timeoutMillis Timeout in milliseconds
 * @param headers Payload Headers
 * @param callback Receives the send result
 */
class PayloadRetrySender(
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
        callback.send(TODO())
    }
}
