// Stand-in: data kept in the cache.
package sources

class CachedData(val data: Map<*, *>)
