/*
 * Gets a set of config values of one class, converted by the mapper. The default handler awaits
 * the first mapped value from the provider. Any other handler scans the config store flow, maps it
 * and drops nulls on the default dispatcher, then takes the first value the device accepts.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("NAME_SHADOWING")
class FlowLogCollector(
    private val deviceCommand: DeviceCommand?,
    private val classFilter: ClassFilter,
    private val configProvider: ConfigProvider,
    private val kClass: KClass<*>,
    private val mapper: (Any?) -> Any?,
    private val device: ModularDevice,
) {
    suspend operator fun invoke(): Set<Any?> {
        // A command handler, when there is one, takes precedence over the filter's handler.
        val handler = deviceCommand ?: classFilter.handler

        return when (handler) {
            // setOfNotNull gives an empty set when the awaited value is null.
            DefaultHandler -> configProvider.awaitFirst(kClass, mapper).let(::setOfNotNull)
            else -> (configProvider.getConfigStore().filterIsInstance(kClass).map { mapper(it) }.filterNotNull()
                .flowOn(Dispatchers.Default).first { device.accepts(it) } as Set<*>).toSet()
        }
    }
}
