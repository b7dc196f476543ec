package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.asSqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.dalbevio.init.appContext

/**
 * The device cache database (cache_activity and cache_segment, created by CacheSchema.Migration_9)
 * as its statements see it: the driver they run on, and the cache_activity statements.
 */
class CacheDatabase(val driver: SqlDriver) {
    /**
     * Inserts the activity, or replaces the row with the same id, so a second insert of a cached
     * activity stores its end times.
     */
    fun insertDefault(
        id: String,
        code: String,
        type: String,
        deviceStartTime: Long,
        realStartTime: Long,
        deviceEndTime: Long?,
        realEndTime: Long?,
        tracked: Boolean,
    ): QueryResult<Long> {
        val result = driver.execute(
            -1_383_520_431,
            """
            |INSERT OR REPLACE INTO cache_activity(
            |id, code, type, deviceStartTime, realStartTime, deviceEndTime, realEndTime, tracked
            |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(),
            8,
            StatementBinder(id, code, type, deviceStartTime, realStartTime, deviceEndTime, realEndTime, tracked),
        )
        driver.notifyListeners("cache_activity")
        return result
    }

    fun activityById(id: String): Query<CacheActivity> = ActivityByIdQuery(this, id) { cursor ->
        CacheActivity(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getLong(5),
            cursor.getLong(6),
            cursor.getBoolean(7)!!,
        )
    }
}

/**
 * The device cache database ActivityRepository opens: its cache_activity statements.
 */
class GeneratedMessages(driver: SqlDriver) {
    val assemblyProducer: CacheDatabase = CacheDatabase(driver)
}

/**
 * The positions a cached range covers (the ranges statement's row); both are null when no segment
 * matches.
 */
typealias PositionRange = GetAvailableRangeByPositionRange

/**
 * Opens the device cache database (cache_activity and cache_segment): in memory, or in the file
 * "dalbevio_cache.db", created with CacheSchema.Migration_9.
 */
fun createDatabase(inMemory: Boolean): SqlDriver = AndroidSqliteDriver(
    schema = CacheSchema.Migration_9.asSqlSchema(),
    context = appContext,
    name = if (inMemory) null else "dalbevio_cache.db",
)
