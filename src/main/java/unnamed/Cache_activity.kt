package unnamed

/**
 * Device and real clocks are stored separately; end times may be null.
 */
data class Cache_activity(val id: String, val code: String, val type: String, val deviceStartTime: Long, val realStartTime: Long, val deviceEndTime: Long?, val realEndTime: Long?, val tracked: Boolean)
