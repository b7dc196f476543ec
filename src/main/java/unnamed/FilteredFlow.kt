package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [flow] that pass one criterion of [criteria], chosen by [mode]:
 * 0 checks the name prefix, 1 the MAC address and any other value the distance.
 */
internal class FilteredFlow(
    private val flow: FlowCollector<Any?>,
    private val criteria: BleScanFilter,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val descriptor = value as ModuleDescriptor
                val namePrefix = criteria.namePrefix
                // A null prefix lets every descriptor through.
                if (namePrefix == null || descriptor.name.startsWith(namePrefix)) {
                    flow.emit(value)
                }
            }
            1 -> {
                val descriptor = value as ModuleDescriptor
                val macAddress = criteria.macAddress
                // Plain string equality: the identifier must match the MAC address exactly,
                // including letter case.
                if (macAddress == null || descriptor.identifier == macAddress) {
                    flow.emit(value)
                }
            }
            else -> {
                // Expects a Pair whose second element is a Number; any other value throws
                // ClassCastException.
                val distance = ((value as Pair<*, *>).second as Number).toDouble()
                // Without a distance criterion, Float.MAX_VALUE lets every finite distance
                // through.
                if (distance <= (criteria.distance ?: Float.MAX_VALUE)) {
                    flow.emit(value)
                }
            }
        }
    }
}
