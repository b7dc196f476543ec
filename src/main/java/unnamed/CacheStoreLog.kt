/*
 * Debug-logs the class name of a cache item being stored.
 */
package unnamed

private fun cacheStoreLog(item: CacheItem) {
    ZLogger.debug { "cache: storing ${item::class.simpleName} from observe()" }
}
