package unnamed

import kotlinx.datetime.TimeZone

// What a session's sync hands the cloud analysis service (ZCloudSyncer): the kinds of data an
// AnalysisData maps, and the records each kind lists.

/** A kind of data a sync downloads from the module; the key of AnalysisData.dataMap. */
interface DownloadOwner {
    /** The raw sensor kind as the activity's start reads it (SensorDataPacket.Imu: request IMU data). */
    companion object {
        val Imu: DownloadOwner get() = RawDataSupplier
    }
}

/** The session's activity records, sent as the chunks of the activity. */
object ActivityDataSupplier : DownloadOwner

/** The session's raw sensor records, uploaded as one PLY file. */
object RawDataSupplier : DownloadOwner

/** One record read from the module, as the transfer hands it over: a segment's bytes and time. */
typealias RawDataRecord = TransferData

val TransferData.payload: Segment get() = segment
val Segment.bytes: ByteArray get() = data

/** The aligned time in epoch milliseconds. */
fun Timestamp2.epochMillis(): Long = realTimestampMillis

/** Session times as the cloud API takes them: ISO-8601 with the offset, in the device's zone. */
object TimestampFormatter {
    fun format(timestamp: Timestamp2, @Suppress("UNUSED_PARAMETER") defaults: Int): String =
        TimestampFormat.formatDefault(timestamp, zone = TimeZone.currentSystemDefault())
}
