/*
 * An activity record with device and real start and end times; both end times may be null.
 * Cache_activity aliases it.
 */
package unnamed

data class CacheActivity(@JvmField val id: String, @JvmField val code: String, @JvmField val type: String, @JvmField val deviceStartTime: Long, @JvmField val realStartTime: Long, @JvmField val deviceEndTime: Long?, @JvmField val realEndTime: Long?, @JvmField val tracked: Boolean)

typealias Cache_activity = CacheActivity
