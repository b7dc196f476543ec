/*
 * Selects the cache_activity row whose id matches the given id, as a SQLDelight Query whose rows
 * the caller's mapper turns into T. Listeners are registered on the driver under the
 * cache_activity table name, so writes to that table notify them.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class ActivityByIdQuery<out T : Any>(
  private val queries: CacheDatabase,
  private val id: String,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /** The id the statement binds (LambdaDispatcher kind 19 binds it). */
  val queryKey: String get() = id

  override fun addListener(listener: Query.Listener) {
    queries.driver.addListener("cache_activity", listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    queries.driver.removeListener("cache_activity", listener = listener)
  }

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(-580557175, """
  |SELECT cache_activity.id, cache_activity.code, cache_activity.type, cache_activity.deviceStartTime, cache_activity.realStartTime, cache_activity.deviceEndTime, cache_activity.realEndTime, cache_activity.tracked
  |FROM cache_activity
  |WHERE id = ?
  """.trimMargin(), mapper, 1) {
    // Index 0 fills the statement's single ? placeholder, matching the parameter count of 1 passed
    // above.
    bindString(0, id)
  }

  override fun toString(): String = "ExampleCache.sq:getActivityById"
}
