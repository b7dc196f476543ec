/*
 * Stores an item in the owner cache, keyed by its runtime class, only when the owner's filter
 * accepts that class. Any other item is dropped without a log line.
 */
package unnamed

import kotlinx.coroutines.launch

class TypeDispatcher(
    val owner: EventCache,
) : suspend (CandidateItem) -> Unit {

    override suspend fun invoke(item: CandidateItem) {
        if (owner.filter.containsType(item::class)) {
            if (sinks.isNotEmpty() && 3 <= minLevel.priority) {
                val instant = clock.now()
                logScope.launch(block = StoredItemLogger(instant, item))
            }
            owner.put(item::class, item)
        }
    }
}
