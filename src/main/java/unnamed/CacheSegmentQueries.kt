package unnamed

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
    // OR IGNORE skips a row that breaks a uniqueness constraint instead of throwing an error.
    driver.execute(-253505716, """
        |INSERT OR IGNORE INTO cache_segment(
        |id, position, orderIndex, transferTypeValue, parent, deviceId, size, deviceTimestamp, realTimestamp, createdAt, data, sideValue
        |) VALUES (?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          // Bind indices are zero-based and must match the 12 placeholders in column order.
          bindString(0, id)
          bindLong(1, position)
          bindLong(2, orderIndex)
          // Null transferTypeValue and sideValue are stored as SQL NULL.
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
    // Listeners are notified even when the insert was ignored.
    notifyQueries(-253505716) { emit ->
      emit("cache_segment")
    }
  }
}
