/*
 * Keeps one lazily created FlowProvider for the process and assembles the wrapper chains that turn
 * a module connection's request channels into state and flag flows.
 */
package unnamed

import kotlinx.atomicfu.atomic
import suppliers.FlagSupplier
import unnamed.FlowStateSupplier
import transforms.ChannelTransform

object CacheHolder {

    val sharedScope = DeviceRegistryImpl()

    private val cache = atomic<FlowProvider?>(null)

    /**
     * Lock-free get-or-create: if the cache is empty, a new UpdateFlow is built and installed by
     * compareAndSet. If another thread installed one first, the swap fails, the loop rereads and
     * returns that winner, and the losing instance is dropped. If a value is already set, the swap
     * replaces it with itself and succeeds at once.
     */
    fun cacheInstance(): FlowProvider {
        while (true) {
            val oldValue = cache.value
            val provider = oldValue ?: UpdateFlow(FlowStateSupplier(16))
            if (cache.compareAndSet(oldValue, provider)) {
                return provider
            }
        }
    }

    suspend fun toStateFlow(
        connection: AbstractModuleHandler,
        filter: TypeFilter,
        time: kotlin.time.b_2
    ): Any {
        val channel = connection.request(StateRequest)
        val flow = EventCache(channel)
        // A NoCache filter skips the FilteredEventCache wrapper and returns the bare EventCache.
        return if (filter is NoCache) {
            flow
        } else {
            FilteredEventCache(flow, filter, time)
        }
    }

    suspend fun collectFlag(connection: AbstractModuleHandler, enabled: Boolean): Any {
        val channel = connection.request(FlagRequest)
        val payloadWriter = PayloadWriter(FlagSupplier(enabled, 3), ChannelTransform(channel, 8))
        val data = PayloadFlow(payloadWriter, 4)
        val flow = RedirectingDeviceLink(data)
        val commandCollector = CommandSender(flow)
        return commandCollector
    }

}
