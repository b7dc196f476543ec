package flowsupport

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import preferences.PreferencesSnapshot
import prefs.PreferenceKey
import unnamed.DeviceResponse
import unnamed.ScanController
import unnamed.Scan_Result
import unnamed.answers
import unnamed.device
import unnamed.rssi

/**
 * The collectors of FlowAdapter's first three operators, by kind: 1 pairs each scan result with
 * whether its device is reported for the first time (the scan's map of devices, under the
 * controller's mutex), 2 passes on the module's answers to one payload, 3 reads one key of each
 * preferences value.
 */
class Collector(
    private val downstream: FlowCollector<Any?>,
    private val state: Any?,
    private val extra: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val result = value as Scan_Result
                val seenMap = extra as LinkedHashMap<BluetoothDevice, Int>
                val isNew = (state as ScanController).mutex.withLock {
                    // Only whether the device was there decides; its latest rssi is kept.
                    val isNew = !seenMap.containsKey(result.device)
                    seenMap[result.device] = result.rssi
                    isNew
                }
                downstream.emit(result to isNew)
            }

            2 -> if ((value as DeviceResponse).answers(extra as ByteArray)) downstream.emit(value)
            else -> downstream.emit((value as PreferencesSnapshot).all()[(state as PreferenceKey).name])
        }
    }
}
