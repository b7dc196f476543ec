package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Runs [block] up to [times] times (attempts numbered from 1), waiting [delay] after each failure;
 * the last failure is thrown.
 */
suspend fun <T> retry(times: Int, delay: Duration, block: suspend (attempt: Int) -> T): T {
    var attempt = 1
    while (true) {
        try {
            return block(attempt)
        } catch (e: Throwable) {
            if (attempt >= times || e is kotlinx.coroutines.CancellationException) throw e
            delay(delay)
            attempt++
        }
    }
}

/** Suspends until the flow emits an [R], and returns it. */
suspend inline fun <reified R> Flow<*>.waitFor(): R = filterIsInstance<R>().first()

/** A device that can be unlocked for DFU with a key the backend issues for it. */
interface DfuKeyHandler {
    /** The device's public key (hex), which the backend wraps the DFU key under. */
    suspend fun queryStatus(): String

    /** Hands the device the backend's public key and the DFU key wrapped for it. */
    suspend fun unlockDfu(backendPubKey: String, encryptedDfuKey: String)
}

/** The device's serial number reader, DeviceControl.fetchSerialNumber. */
typealias SerialNumberReader = DeviceControl
