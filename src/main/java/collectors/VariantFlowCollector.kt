package collectors

import kotlinx.coroutines.flow.FlowCollector
import unnamed.BleCharacteristicConnection

/**
 * A FlowCollector whose step [kind] picks: kind 2 hands each value a characteristic notifies to
 * its connection's notifications ([owner] a BleCharacteristicConnection).
 */
class VariantFlowCollector(val owner: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (owner as BleCharacteristicConnection).notifications.emit(value as ByteArray)
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
    }
}
