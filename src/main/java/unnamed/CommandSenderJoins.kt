package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/** CommandSender builds its sender from the link it is given: the link is the FirmwareApi. */
public fun FirmwareApi(link: FirmwareApi): FirmwareApi = link

/** sendPayload under the argument name CommandSender passes. */
public suspend fun FirmwareApi.sendPayload(body: ByteArray): Unit = sendPayload(payload = body)

/** CommandSender launches the send line (sendCommandLogger) under this name. */
internal fun SendCommandLogger(timestamp: Instant, command: ClassFilter): suspend CoroutineScope.() -> Unit =
    { sendCommandLogger(timestamp, command) }
