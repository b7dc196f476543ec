/*
 * Caches messages from a wrapped MessageSource while passing them through unchanged. Fetches and
 * config-store emissions of filtered types are stored with the clock's epoch millis. Each entry is
 * keyed by class plus side for side messages, or by class alone otherwise. find reads one snapshot
 * of the map and prefers the side-specific entry over the global one.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.time.Clock
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EventCache(
	val source: MessageSource,
	val filter: TypeFilter,
	val clock: Clock
) : CoroutineScope, MessageSource {
	val cache = atomic(emptyMap<CacheKey, CacheEntry>())

	override suspend fun fetchConfig(predicate: (Message) -> Boolean): Message {
		val message = source.fetchConfig(predicate)

		if (filter.containsType(message::class)) {
			if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.minLevel.priority) {
				val instant = Logger2.clock.now()
				Logger2.scope.launch(block = CacheStoreLogger(instant, message))
			}

			put(message::class, message)
		}

		return message
	}

	override val configStore: Flow<Message>
		get() = source.configStore.onEach(CacheUpdateAction(this))

	fun find(type: KClass<*>, side: DeviceSide?, predicate: (Message) -> Boolean): Message? {
		clock.now()
		val cachedValues = cache.value

		// If the sided entry is missing or fails the predicate, lookup falls through to the global
		// key.
		if (side != null) {
			cachedValues[Sided(type, side)]
				?.takeIf { filter.matchesType(type) }
				?.message
				?.takeIf(predicate)
				?.let { return it }
		}

		return cachedValues[GlobalType(type)]
			?.takeIf { filter.matchesType(type) }
			?.message
			?.takeIf(predicate)
	}

	fun put(type: KClass<*>, entry: Message) {
		if (filter.containsType(type)) {
			// The key comes from the entry's runtime class, while type only decides the filter
			// check.
			val key = if (entry is SideMessage) {
				Sided(entry::class, entry.side)
			} else {
				GlobalType(entry::class)
			}
			val newEntry = CacheEntry(entry, clock.now().toEpochMilliseconds())
			// update retries the lambda if another writer swapped the map first, and a repeated
			// key replaces the older entry.
			cache.update { map -> map + (key to newEntry) }
		}
	}

	override val coroutineContext: CoroutineContext
		get() = source.scope.coroutineContext
}
