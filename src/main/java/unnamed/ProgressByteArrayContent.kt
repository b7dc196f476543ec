/*
 * Sends a byte array as an octet-stream body in chunks of bufferSize bytes and reports progress to
 * a suspend callback. A report is made whenever at least progressStep bytes have gone since the
 * last one, and after the final chunk.
 */
package unnamed

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully

class ProgressByteArrayContent(
    private val bytes: ByteArray,
    private val bufferSize: Int,
    private val progressStep: Long,
    private val callback: suspend (
        sent: Long,
        total: Long,
    ) -> Unit,
) : OutgoingContent.WriteChannelContent() {
    private val size = bytes.size.toLong()
    override val contentLength: Long get() = size
    override val contentType = ContentType.Application.OctetStream

    override suspend fun writeTo(channel: ByteWriteChannel) {
        val total = bytes.size.toLong()
        var offset = 0
        var progress = 0L
        var emittedProgress = 0L

        while (offset < bytes.size) {
            // The last chunk is shorter: 10 bytes with bufferSize 4 are written as 4, 4, then 2.
            val bytesRead = minOf(bufferSize, bytes.size - offset)
            channel.writeFully(bytes, offset, offset + bytesRead)

            offset += bytesRead
            progress += bytesRead

            // With progressStep 5 and chunks of 4, 4 and 2, no report follows the first chunk,
            // since 4 is below 5. Reports then fire at 8, where 8 minus 0 is at least 5, and at
            // 10, which equals the total.
            if (
                progress - emittedProgress >= (progressStep) ||
                progress == total
            ) {
                callback(progress, total)
                emittedProgress = progress
            }
        }

        if (emittedProgress != total) {
            callback(total, total)
        }
    }
}
