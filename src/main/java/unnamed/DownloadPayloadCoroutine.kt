/*
 * Downloads a firmware payload over HTTP, handing the streamed response to a DfuDownloadCollector
 * that emits DownloadEvent values into the caller's flow, and logs the start and any failure.
 */
package unnamed

import com.dalbevio.dfu.api.DfuPayloadInfo
import com.dalbevio.dfu.api.DownloadEvent
import io.ktor.client.request.prepareGet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DownloadPayloadCoroutine(
    private val owner: DfuApiClient,
    private val payload: DfuPayloadInfo
) {

    suspend operator fun invoke(flow: FlowCollector<DownloadEvent>) {
        if (logOutputs.isNotEmpty() && minLogLevel.priority >= 2) {
            // The timestamp is read before launching, so the log line records the call time rather
            // than when the logging coroutine runs.
            val instant = logClock.now()
            logScope.launch { Logger.lineAt(instant, InfoLevel, "ZCloud DFU: Downloading firmware from ${payload.url}") }
        }

        try {
            owner.httpClient.prepareGet(payload.url)
                .execute(DfuDownloadCollector(flow, payload))
        } catch (error: Exception) {
            // The failure is logged and then rethrown, so the caller's flow still ends with the
            // exception.
            if (logOutputs.isNotEmpty() && minLogLevel.priority >= 1) {
                val instant = logClock.now()
                logScope.launch { Logger.lineAt(instant, ErrorLevel, "ZCloud DFU: Error downloading firmware - ${error.message}") }
            }

            throw error
        }
    }
}
