/*
 * Builds a TransferManager for one device, with the cache type choosing an in-memory database, an
 * on-disk one or no cache. Both database branches create the cache_activity and cache_segment
 * tables when absent and wrap the queries in a DiskCacheManager, so the memory kind uses the same
 * manager class as the disk kind. With None the cache is null. In every case the cache is paired
 * with a SegmentRangeResolver and a SegmentRangeTracker, which get the same device id, sensors and
 * time source.
 */
package unnamed

import com.dalbevio.sdk.core.transfer.TransferCacheType

class TransferCacheManagerFactory : DeviceMarker {

    fun create(
        deviceId: String,
        configProvider: ConfigProvider,
        sensors: ModularDevice,
        type: TransferCacheType,
        timeProvider: TimeSource
    ): TransferManager {
        val manager = when (type) {
            TransferCacheType.Memory -> {
                val driver = createDatabase(inMemory = true)
                val queries = CacheQueries(driver)
                // The end times are nullable, and SQLite treats NULLs as distinct in UNIQUE, so
                // two rows with the same type and deviceStartTime and no deviceEndTime do not
                // conflict.
                driver.execute(
                    null,
                    "CREATE TABLE IF NOT EXISTS cache_activity (\n    id TEXT PRIMARY KEY NOT NULL,\n    code TEXT NOT NULL,\n    type TEXT NOT NULL,\n    deviceStartTime INTEGER NOT NULL,\n    realStartTime INTEGER NOT NULL,\n    deviceEndTime INTEGER,\n    realEndTime INTEGER,\n    tracked INTEGER NOT NULL,\n    UNIQUE(type, deviceStartTime, deviceEndTime)\n)",
                    0
                )
                // Its columns are the ones wrapFlow reads back; a second row with the same
                // orderIndex, deviceId, parent, position and sideValue conflicts.
                driver.execute(
                    null,
                    "CREATE TABLE IF NOT EXISTS cache_segment (\n    id TEXT PRIMARY KEY NOT NULL,\n    position INTEGER NOT NULL,\n    orderIndex INTEGER NOT NULL,\n    transferTypeValue TEXT NOT NULL,\n    parent TEXT NOT NULL,\n    deviceId TEXT NOT NULL,\n    size INTEGER NOT NULL,\n    deviceTimestamp INTEGER NOT NULL,\n    realTimestamp INTEGER NOT NULL,\n    createdAt INTEGER NOT NULL,\n    data BLOB NOT NULL,\n    sideValue TEXT NOT NULL,\n    UNIQUE(orderIndex, deviceId, parent, position, sideValue)\n)",
                    0
                )
                // The device id becomes cacheKey, the first argument of every query
                // DiskCacheManager runs.
                DiskCacheManager(deviceId, queries)
            }

            TransferCacheType.Disk -> {
                val driver = createDatabase(inMemory = false)
                val queries = CacheQueries(driver)
                driver.execute(
                    null,
                    "CREATE TABLE IF NOT EXISTS cache_activity (\n    id TEXT PRIMARY KEY NOT NULL,\n    code TEXT NOT NULL,\n    type TEXT NOT NULL,\n    deviceStartTime INTEGER NOT NULL,\n    realStartTime INTEGER NOT NULL,\n    deviceEndTime INTEGER,\n    realEndTime INTEGER,\n    tracked INTEGER NOT NULL,\n    UNIQUE(type, deviceStartTime, deviceEndTime)\n)",
                    0
                )
                driver.execute(
                    null,
                    "CREATE TABLE IF NOT EXISTS cache_segment (\n    id TEXT PRIMARY KEY NOT NULL,\n    position INTEGER NOT NULL,\n    orderIndex INTEGER NOT NULL,\n    transferTypeValue TEXT NOT NULL,\n    parent TEXT NOT NULL,\n    deviceId TEXT NOT NULL,\n    size INTEGER NOT NULL,\n    deviceTimestamp INTEGER NOT NULL,\n    realTimestamp INTEGER NOT NULL,\n    createdAt INTEGER NOT NULL,\n    data BLOB NOT NULL,\n    sideValue TEXT NOT NULL,\n    UNIQUE(orderIndex, deviceId, parent, position, sideValue)\n)",
                    0
                )
                DiskCacheManager(deviceId, queries)
            }

            TransferCacheType.None -> null
        }

        val rangeResolver = SegmentRangeResolver(deviceId, sensors, timeProvider)
        val validator = SegmentRangeTracker(deviceId, sensors, timeProvider)
        return TransferManager(configProvider, arrayOf(rangeResolver, validator), manager)
    }
}
