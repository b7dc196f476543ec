/*
 * Suspends while the stored bytes are sent through the given PayloadWriter.
 */
package unnamed

internal class SendBytesCoroutine(private val sender: PayloadWriter, private val data: ByteArray) {
    suspend operator fun invoke() = sender.sendPayload(data)
}
