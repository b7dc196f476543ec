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

/** The scanner the DFU code waits on for devices to come online: the SDK's scan flows. */
typealias DeviceScanner = FlowProvider

/** The device service the DFU code reads firmware, hardware and serial number from. */
typealias DeviceInfoService = DeviceControl

/** Tags [data] with the side it came from (SensorPayloadCodec.toModuleData). */
fun <T> toModuleData(side: com.dalbevio.sdk.core.device.DeviceSide, data: T): com.dalbevio.sdk.core.GenericModuleData<T> =
    SensorPayloadCodec.toModuleData(side, data)

/** The part of the SDK a tagged log line comes from. */
enum class LogTag(val label: String) { Dfu("DFU") }

/** An info line under [tag]'s prefix. */
fun info(tag: LogTag, message: () -> String) = Logger.info { Logger.tagged(tag.label, message()) }

/** The Secure DFU control point (8ec90001), which isSecureDfuAvailable asks the device for. */
typealias SecureDfuRequest = SecureControlRequest

/**
 * DeviceSideContext in the shape the upload flow builds it (R8's synthetic default constructor:
 * the sides, then the defaults mask, which changes nothing here): the side an upload runs for.
 */
@Suppress("UNUSED_PARAMETER")
fun SideUploadAction(primarySide: com.dalbevio.sdk.core.device.DeviceSide, secondarySide: com.dalbevio.sdk.core.device.DeviceSide?, defaultsMask: Int) =
    DeviceSideContext(primarySide, secondarySide)
