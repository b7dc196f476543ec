/*
 * Runs one of three SQLDelight queries over cache_segment, chosen by kind, each filtered by
 * deviceId, parent and an inclusive position range. Kind 0 counts rows, kind 1 returns the lowest
 * and highest position, and any other kind returns full rows ordered by orderIndex. Listener
 * registration always uses the cache_segment table whatever the kind, so every change to that
 * table notifies the query. The bound values are fixed at construction, execute binds them in
 * placeholder order, and toString gives the query's label.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * The mapper goes to the Query base class and must fit the kind's column layout, such as the
 * single count column for kind 0.
 */
class CacheSegmentQuery<out T : Any>(
    val kind: Int,
    val database: CacheDatabase,
    val deviceId: String,
    val parent: String?,
    val minPosition: Long,
    val maxPosition: Long,
    mapper: (SqlCursor) -> T
) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
        when (kind) {
            0 -> database.driver.addListener("cache_segment", listener = listener)
            1 -> database.driver.addListener("cache_segment", listener = listener)
            else -> database.driver.addListener("cache_segment", listener = listener)
        }
    }

    override fun removeListener(listener: Query.Listener) {
        when (kind) {
            0 -> database.driver.removeListener("cache_segment", listener = listener)
            1 -> database.driver.removeListener("cache_segment", listener = listener)
            else -> database.driver.removeListener("cache_segment", listener = listener)
        }
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return when (kind) {
            // BETWEEN includes both ends: with minPosition 10 and maxPosition 20, positions 10 and
            // 20 both match.
            0 -> database.driver.executeQuery(
                827193692,
                """
    |SELECT COUNT(*)
    |FROM cache_segment
    |WHERE deviceId = ? AND parent = ? AND position BETWEEN ? AND ?
    """.trimMargin(),
                mapper,
                4
            ) {
                bindString(0, deviceId)
                // A null parent binds SQL NULL, and parent = NULL is never true, so no row
                // matches.
                bindString(1, parent)
                bindLong(2, minPosition)
                bindLong(3, maxPosition)
            }
            1 -> database.driver.executeQuery(
                106075617,
                """
    |SELECT MIN(position) AS start, MAX(position) AS end
    |FROM cache_segment
    |WHERE deviceId = ? AND parent = ? AND position BETWEEN ? AND ?
    """.trimMargin(),
                mapper,
                4
            ) {
                bindString(0, deviceId)
                bindString(1, parent)
                bindLong(2, minPosition)
                bindLong(3, maxPosition)
            }
            else -> database.driver.executeQuery(
                -1249644875,
                """
    |SELECT cache_segment.id, cache_segment.position, cache_segment.orderIndex, cache_segment.transferTypeValue, cache_segment.parent, cache_segment.deviceId, cache_segment.size, cache_segment.deviceTimestamp, cache_segment.realTimestamp, cache_segment.createdAt, cache_segment.data, cache_segment.sideValue
    |FROM cache_segment
    |WHERE deviceId = ? AND parent = ? AND position BETWEEN ? AND ?
    |ORDER BY orderIndex
    """.trimMargin(),
                mapper,
                4
            ) {
                bindString(0, deviceId)
                bindString(1, parent)
                bindLong(2, minPosition)
                bindLong(3, maxPosition)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "DeviceCache.sq:countSegmentsByPositionRange"
            1 -> "DeviceCache.sq:getAvailableRangeByPositionRange"
            else -> "DeviceCache.sq:getSegmentsByPositionRange"
        }
    }
}
