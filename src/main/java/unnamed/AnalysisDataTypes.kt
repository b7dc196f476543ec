package unnamed

// The kinds of data an analysis records and syncs, under the names MobilityAnalysis and
// createMobilityAnalysis use, and SensorDataPacket as the activity source takes them: mobility
// data is the activity's records (the mandatory kind), raw mobility data the raw sensor (IMU)
// records (synced after Ready).

typealias DataType = DownloadOwner
typealias SensorDataPacket = DownloadOwner
typealias MobilityDataType = ActivityDataSupplier
typealias RawMobilityDataType = RawDataSupplier
typealias PrimaryAccumulator = ActivityDataSupplier
typealias SecondaryAccumulator = RawDataSupplier

/**
 * The activity groups an analysis records on the device. ANALYSIS_ALL, the one MobilityAnalysis
 * starts, is not tied to one sport: it records as the dynamic (any movement) activity type.
 */
object CacheGroup {
    val ANALYSIS_ALL: ConnectionType get() = ConnectionType.Dynamic
}
