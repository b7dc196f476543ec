package unnamed

/**
 * Logs that an object is being stored in the cache.
 *
 * @param obj The object being cached.
 */
internal fun logCacheStore(obj: Any) = Logger.debug { "cache: storing ${obj::class.simpleName} from get()" }
