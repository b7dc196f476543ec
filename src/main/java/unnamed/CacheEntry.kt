/*
 * Pairs a Message with the epoch-millisecond time it was cached.
 */
package unnamed

data class CacheEntry(val message: Message, val cachedAtEpochMillis: Long)
