package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow

/**
 * The device's message source under the name the transfer layer (TransferManager,
 * TransferCacheManagerFactory) and FlowLogCollector give it: configStore and fetchConfig are its
 * members. ConfigProvider.java is a second copy of this interface and stays out.
 */
typealias ConfigProvider = MessageSource

/** The messages a transfer handler builds a transfer over: every message of the source. */
fun MessageSource.config(): Flow<Any> = incoming()

/** The side of the caller's scope, under the name TransferManager and DeviceSideNameCollector use. */
suspend fun currentDeviceSide(): DeviceSide = currentSide()

/** The longest wait for the next message of a download before TransferManager stops it. */
internal val DOWNLOAD_TIMEOUT: Duration = 5.seconds

/** The position a transfer starts from, as TransferStartLog logs it. */
fun CacheHandle.ticks(): Long = start()
