package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

// The scan path under the names CacheHolder, ScanController and ScannerKt use.

/** CacheHolder's scanner: one ScanController shared over the advertisement scanner. */
typealias UpdateFlow = ScanController

/** The provider ScanController restarts its scan on: what its supplier (ValueSupplier kind 16) builds. */
fun (() -> Any?).stateFlowOf(): StateFlow<FlowProvider> = MutableStateFlow(invoke() as FlowProvider)

/** ScanController's scope runs on the IO dispatcher, ChannelConstants.defaultLevel. */
val defaultLevel: kotlinx.coroutines.CoroutineDispatcher get() = ChannelConstants.defaultLevel

/** What a scan gives: the descriptor AdvertisementScanner decodes (TransformingFlow mode 5). */
typealias Scan_Result = ModuleDescriptor

/** The module's Bluetooth device, by the address the descriptor is known by. */
val ModuleDescriptor.device: BluetoothDevice get() = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(identifier)

/** The signal strength of the advertisement the descriptor was decoded from, in dBm. */
val ModuleDescriptor.rssi: Int get() = additionalInfo?.get("rssi") as Int

/**
 * How far the module is, in metres, from its rssi and advertised tx power (log-distance path loss,
 * free space: 40 dB at 1 m at 2.4 GHz, exponent 2). No advertised tx power counts as 0 dBm.
 */
val ModuleDescriptor.distance: Double
    get() = 10.0.pow((((additionalInfo?.get("txPower") as String?)?.toIntOrNull() ?: 0) - 40 - rssi) / 20.0)

/** A BleScanFilter's test on one result: FilteredFlow's name prefix, MAC address, then distance. */
class ScanPredicate(private val filter: BleScanFilter) {
    suspend fun checkPredicate(result: ModuleDescriptor): Boolean {
        var passed = false
        val byDistance = FilteredFlow({ passed = true }, filter, 2)
        FilteredFlow(FilteredFlow({ byDistance.emit(it to (it as ModuleDescriptor).distance) }, filter, 1), filter, 0).emit(result)
        return passed
    }
}

val BleScanFilter.filterPredicate get() = ScanPredicate(this)

/** BleScanFilter holds no delay (its toString lists its fields): results pass at once. */
val BleScanFilter.delay: Duration? get() = null

/** Nor a duplicate policy: every advertisement passes, so a module's distance keeps updating. */
val BleScanFilter.duplicatePolicy get() = DuplicatePolicy.ALL

/** The scan start line (ScanStartedLogger); a forced restart scans in low latency mode. */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.logScanStarted(time: Instant, lowLatency: Boolean) =
    (ScanStartedLogger(time, null, lowLatency) as suspend CoroutineScope.() -> Unit)(this)

/** The scanned device line (ModuleLogger). */
@Suppress("UNCHECKED_CAST")
suspend fun logScanResult(descriptor: ModuleDescriptor) =
    (ModuleLogger(2, null) as suspend (ModuleDescriptor) -> Any?)(descriptor)

/**
 * ScannerKt's scan: observe's descriptors, each with its distance under "distance" as a Float (the
 * step of TransformingFlow mode 7, which is left out).
 */
@Suppress("UNCHECKED_CAST")
fun FlowProvider.scan(filter: BleScanFilter?, force: Boolean): Flow<ModuleDescriptor> =
    (observe(filter, force) as Flow<ModuleDescriptor>).map { it.copy(additionalInfo = it.additionalInfo?.plus("distance" to it.distance.toFloat())) }

/** CacheHolder's FlowStateSupplier(16): ValueSupplier's kind 16, the supplier of the advertisement scanner. */
fun FlowStateSupplier(kind: Int) = app.channel.ValueSupplier(kind)

/** The scanner's filters block (AdvertisementScanner imports it from package binding). */
typealias ArgsBinder = binding.ArgsBinder
