/*
 * Holds one transfer segment's bytes and metadata. index defaults to position, and id defaults to
 * "parent-index"; for example, parent "rec" with position 5 gives id "rec-5". Equality and hashing
 * leave out the data bytes, and include position and index only through id, so segments that
 * differ only in their bytes are equal.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleData
import com.dalbevio.sdk.core.device.DeviceSide
import java.util.Arrays

/**
 * Segment representing a transfer segment
 */
data class Segment(
    val position: Long,
    val transferType: SensorMarker,
    val parent: String,
    val deviceId: String,
    val size: Int,
    val timestamp: Timestamp2,
    val createdAt: Long,
    val data: ByteArray,
    override val side: DeviceSide,
    val index: Long = position,
    val id: String = "$parent-$index"
) : ModuleData {

    /** The segment's device and real times, under the name the cache writer reads. */
    val timestamps: Timestamp2 get() = timestamp

    /** The segment's place in its recording (its index), under the name the segment comparator reads. */
    val order: Long get() = index
    
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            else -> {
                // Requires the exact same runtime class, then compares id and the metadata fields
                // but not data.
                other?.javaClass == javaClass && (other as? Segment)?.let { that ->
                    id == that.id &&
                            transferType == that.transferType &&
                            parent == that.parent &&
                            size == that.size &&
                            timestamp == that.timestamp &&
                            createdAt == that.createdAt &&
                            deviceId == that.deviceId &&
                            side == that.side
                } ?: false
            }
        }
    }
    
    /**
     * This is a sum of the hashes of the same fields that equals compares, so equal segments
     * always hash alike.
     */
    override fun hashCode(): Int = id.hashCode() + transferType.hashCode() +
            parent.hashCode() + size.hashCode() + timestamp.hashCode() + createdAt.hashCode() + deviceId.hashCode() + side.hashCode()
    
    /**
     * Arrays.toString prints the byte values instead of the array's identity.
     */
    override fun toString(): String = "Segment(position=$position, transferType=$transferType, parent=$parent, deviceId=$deviceId, size=$size, timestamp=$timestamp, createdAt=$createdAt, data=${Arrays.toString(data)}, side=$side, index=$index, id=$id)"
}
