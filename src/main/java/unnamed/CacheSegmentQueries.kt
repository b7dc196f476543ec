/*
 * Runs SQL against the cache_segment table through a SqlDriver and wraps reads in
 * CacheSegmentQuery objects built on a CacheDatabase. Each write calls driver.execute and then
 * notifyQueries with the same identifier, so listeners on cache_segment are told to re-run. The
 * three reads differ only in the selector they pass (0, 1 or 2) and in how they map each cursor
 * row.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

class CacheSegmentQueries (
  driver: SqlDriver,
) : TransacterImpl(driver) {
  fun insertSegment(
    id: String,
    position: Long,
    orderIndex: Long,
    transferTypeValue: String?,
    parent: String,
    deviceId: String,
    size: Long,
    deviceTimestamp: Long,
    realTimestamp: Long,
    createdAt: Long,
    `data`: ByteArray,
    sideValue: String?,
  ) {
    // INSERT OR IGNORE skips a row that clashes with an existing key or unique constraint, without
    // failing and without replacing the stored row.
    driver.execute(-253505716, """
        |INSERT OR IGNORE INTO cache_segment(
        |id, position, orderIndex, transferTypeValue, parent, deviceId, size, deviceTimestamp, realTimestamp, createdAt, data, sideValue
        |) VALUES (?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          // Bind indices are zero-based and follow the column order in the statement; the nullable
          // transferTypeValue and sideValue may bind SQL NULL.
          bindString(0, id)
          bindLong(1, position)
          bindLong(2, orderIndex)
          bindString(3, transferTypeValue)
          bindString(4, parent)
          bindString(5, deviceId)
          bindLong(6, size)
          bindLong(7, deviceTimestamp)
          bindLong(8, realTimestamp)
          bindLong(9, createdAt)
          bindBytes(10, `data`)
          bindString(11, sideValue)
        }
    notifyQueries(-253505716) { emit ->
      emit("cache_segment")
    }
  }

  /**
   * This is built from the same driver, and the read methods pass it to CacheSegmentQuery.
   */
  private val database = CacheDatabase(driver)

  /** Number of a device's segments of one parent between two positions, both included. */
  fun segmentCount(deviceId: String, parent: String?, minPosition: Long, maxPosition: Long): Query<Long> =
      CacheSegmentQuery(0, database, deviceId, parent, minPosition, maxPosition) { cursor -> cursor.getLong(0)!! }

  /** The first and last cached positions between two positions; both null when none is cached. */
  fun <T : Any> ranges(
    deviceId: String,
    parent: String?,
    minPosition: Long,
    maxPosition: Long,
    mapper: (start: Long?, end: Long?) -> T,
  ): Query<T> = CacheSegmentQuery(1, database, deviceId, parent, minPosition, maxPosition) { cursor ->
    mapper(cursor.getLong(0), cursor.getLong(1))
  }

  /** The cached segments between two positions, in orderIndex order. */
  fun segments(deviceId: String, parent: String?, minPosition: Long, maxPosition: Long): Query<CacheSegment> =
      CacheSegmentQuery(2, database, deviceId, parent, minPosition, maxPosition) { cursor ->
        CacheSegment(
          cursor.getString(0)!!,
          cursor.getLong(1)!!,
          cursor.getLong(2)!!,
          cursor.getString(3)!!,
          cursor.getString(4)!!,
          cursor.getString(5)!!,
          cursor.getLong(6)!!,
          cursor.getLong(7)!!,
          cursor.getLong(8)!!,
          cursor.getLong(9)!!,
          cursor.getBytes(10)!!,
          cursor.getString(11)!!
        )
      }

  /** Removes every cached segment of a device. */
  fun delete(deviceId: String) {
    driver.execute(-1_766_151_092, "DELETE FROM cache_segment WHERE deviceId = ?", 1) {
      bindString(0, deviceId)
    }
    // Notifying after the delete lets any live query on cache_segment re-run against the reduced
    // table.
    notifyQueries(-1_766_151_092) { emit ->
      emit("cache_segment")
    }
  }
}
