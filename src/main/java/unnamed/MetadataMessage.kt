/*
 * Holds one recording's stop reason, chunk count, first chunk index, start and end times, and
 * accumulated totals.
 */
package unnamed

data class MetadataMessage(
    val stopReason: DeviceProtocol,
    val chunkCount: Int,
    val firstChunkIndex: Int,
    val startTime: Long,
    val endTime: Long,
    val totalMems: Long,
    val totalProcessingTime: Long,
    val totalSamples: Long,
    val totalCpuUsageTime: Long,
    val totalCpuActiveTime: Long
) : Message(), ActivityRecord
