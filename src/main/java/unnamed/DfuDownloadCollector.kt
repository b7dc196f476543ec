/*
 * Reads a DFU payload from an HTTP response into memory and reports progress to a flow collector.
 * It then writes the bytes to a file under the app cache directory and emits a completion event
 * with the file's path and size. A non-success status throws before any body is read. Log lines
 * are launched on a separate scope, so they do not hold up the download.
 */
package unnamed

import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.init.AppContextHolder
import io.ktor.client.call.body
import app.http.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.endOfInput
import io.ktor.utils.io.readRemaining
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DfuDownloadCollector(
    val collector: FlowCollector<DownloadEvent>,
    val info: DfuPayloadInfo,
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        if (!response.status.isSuccess()) {
            throw RuntimeException("Failed to download DFU payload: HTTP ${response.status.value}")
        }

        @Suppress("MagicNumber")
        val totalBytes = response.headers[HttpHeaders.ContentLength]?.toLongOrNull() ?: -1L
        // Log jobs are launched only when a sink exists and the minimum level's priority admits
        // this level.
        if (sinks.isNotEmpty() && 3 <= minLevel.priority) {
            val instant = clock.now()
            logScope.launch(block = DownloadSizeLogger(instant, totalBytes))
        }

        val channel = response.body<ByteReadChannel>()
        val bytes = mutableListOf<Byte>()
        var bytesRead = 0L
        val bufferSize = 8192L

        while (!channel.isClosedForRead) {
            val packet = channel.readRemaining(bufferSize)
            while (!packet.endOfInput) {
                bytes.add(packet.readByte())
                bytesRead++

                // Emit progress every 10KB
                if (bytesRead % 10240 == 0L || bytesRead >= totalBytes && totalBytes > 0) {
                    collector.emit(
                        DownloadEvent.Downloading(
                            bytesDownloaded = bytesRead,
                            totalBytes = totalBytes.takeIf { it > 0 } ?: bytesRead,
                        )
                    )
                }
            }
        }

        // Emit final progress if not already done
        if (totalBytes > 0 && bytesRead < totalBytes) {
            collector.emit(
                DownloadEvent.Downloading(
                    bytesDownloaded = bytesRead,
                    totalBytes = totalBytes,
                )
            )
        }

        val data = bytes.toByteArray()

        // Save to file
        if (sinks.isNotEmpty() && 2 <= minLevel.priority) {
            val instant = clock.now()
            logScope.launch(block = DownloadedPayloadLogger(instant, data))
        }
        // The name joins the version with the bytes' content hash, so identical payloads of one
        // version map to the same file and overwrite it.
        val fileName = "dfu_${info.version}_${data.contentHashCode()}.zip"
        val cacheDir = File(AppContextHolder.appContext.cacheDir, "acme_dfu")
        if (!cacheDir.exists()) cacheDir.mkdirs()

        val file = File(cacheDir, fileName)
        file.writeBytes(data)
        val path = file.absolutePath
        if (sinks.isNotEmpty() && 2 <= minLevel.priority) {
            val instant = clock.now()
            logScope.launch(block = PayloadSavedLogger(instant, path))
        }
        collector.emit(DownloadEvent.Completed(path, data.size.toLong()))
    }

}
