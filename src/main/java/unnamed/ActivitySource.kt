package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * A device's activities: starting and stopping them on the device, and the activity cache
 * (cache_activity) that keeps their device and real times. A device gives it through
 * retrieveService(ActivitySource::class); ActivityRepository is the one it gives.
 */
interface ActivitySource : DeviceBase {
    /** Starts an activity recording [dataTypes] on the device, caches it and returns it. */
    suspend fun startActivity(
        activityCode: ConnectionType,
        dataTypes: Set<SensorDataPacket>,
        dataCompression: Boolean,
    ): DeviceActivity

    /** Stops the activity running on the device and returns it with its end time. */
    suspend fun stopActivity(): DeviceActivity

    suspend fun isActivityRunning(): Boolean

    /** The device's current (or last) activity, as the cache holds it. */
    suspend fun getCurrentActivity(): DeviceActivity

    /** The cached record of the device's activity, with its end time once the device has one. */
    suspend fun fetchActivity(): CacheActivity

    suspend fun createActivity(device: MetadataMessage, type: ConnectionType, tracked: Boolean): CacheActivity

    suspend fun insertActivity(activity: CacheActivity): CacheActivity

    /**
     * The records of [dataTypes] of the device's activity for an analysis sync: each a DeviceData
     * (the TransferData with its progress, and the module side), from the modules in turn or, when
     * [concurrent], from all at once.
     */
    fun getAnalysisData(dataTypes: Array<SensorDataPacket>, concurrent: Boolean): Flow<Any?>
}
