/*
 * Holds one cached data segment row: ordering, device and timing columns, plus the raw payload
 * bytes and a side value.
 */
package unnamed

data class CacheSegment(

    val segmentId: String,
    val position: Long,
    val orderIndex: Long,
    val transferTypeValue: String,
    val parent: String,
    val deviceId: String,
    val size: Long,
    val deviceTimestamp: Long,
    val realTimestamp: Long,
    val createdAt: Long,

    val data: ByteArray,
    val sideValue: String

) {
    /** The row's id column, under the name the cache reads it by. */
    val id: String get() = segmentId

    /**
     * The payload goes through contentToString so the text shows its bytes rather than an array
     * identity.
     */
    override fun toString(): String =
        "Cache_segment(id=$segmentId, position=$position, orderIndex=$orderIndex, transferTypeValue=$transferTypeValue, parent=$parent, deviceId=$deviceId, size=$size, deviceTimestamp=$deviceTimestamp, realTimestamp=$realTimestamp, createdAt=$createdAt, data_=${data.contentToString()}, sideValue=$sideValue)"
}
