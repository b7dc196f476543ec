/*
 * Reads and writes the session table through an SQLDelight SqlDriver. Five SELECT queries return
 * Query objects that turn each sixteen-column row into either a caller's type, through a lambda,
 * or a Session. Four statements insert rows, clear the isCurrent flag or delete every row. Every
 * query registers its listeners on the "session" table, and every write calls notifyQueries with
 * "session" after it executes, so listeners of any query here hear of each change made through
 * this class. The two queries with a parameter are inner classes that bind their argument on each
 * run.
 */
package com.dalbevio.sdk

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import mapping.RowMapper

/**
 * TransacterImpl keeps the driver, read as driver in every member here, and supplies the
 * transaction functions and the notifyQueries that each write calls.
 */
public class DalbevioMainCacheQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index in SELECT order, so reordering the SELECT list means changing these
   * indices and those in mapRow too. A column read with !! must hold a value: a NULL there throws
   * NullPointerException while the row is mapped, whereas columns 3, 4, 6 to 9 and 14 pass NULL
   * through. The filter keeps rows with isCurrent = 1 across all devices, so zero, one or several
   * rows can come back.
   */
  public fun <T : Any> getAllCurrent(mapper: (
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ) -> T): Query<T> = Query(-159_111_016, arrayOf("session"), driver, "DalbevioMainCache.sq",
      "getAllCurrent", """
  |SELECT session.ref, session.deviceId, session.deviceName, session.deviceSerial, session.deviceInfo, session.userId, session.startDeviceTimestamp, session.startRealTimestamp, session.endDeviceTimestamp, session.endRealTimestamp, session.state, session.activities, session.validations, session.isCurrent, session.syncState, session.syncStage
  |FROM session
  |WHERE isCurrent = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getLong(14),
      cursor.getString(15)!!
    )
  }

  /**
   * Each lambda argument goes to Session in the same position, so this list and the mapper's
   * parameter list must change together.
   */
  public fun getAllCurrent(): Query<Session> = getAllCurrent { ref, deviceId, deviceName,
      deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState,
      syncStage ->
    Session(
      ref,
      deviceId,
      deviceName,
      deviceSerial,
      deviceInfo,
      userId,
      startDeviceTimestamp,
      startRealTimestamp,
      endDeviceTimestamp,
      endRealTimestamp,
      state,
      activities,
      validations,
      isCurrent,
      syncState,
      syncStage
    )
  }

  /**
   * An unfiltered read of the whole table: an empty table gives an empty result, and the same NULL
   * rules as getAllCurrent apply per column.
   */
  public fun <T : Any> getAllSessions(mapper: (
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ) -> T): Query<T> = Query(192_203_102, arrayOf("session"), driver, "DalbevioMainCache.sq",
      "getAllSessions", """
  |SELECT session.ref, session.deviceId, session.deviceName, session.deviceSerial, session.deviceInfo, session.userId, session.startDeviceTimestamp, session.startRealTimestamp, session.endDeviceTimestamp, session.endRealTimestamp, session.state, session.activities, session.validations, session.isCurrent, session.syncState, session.syncStage
  |FROM session
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getLong(14),
      cursor.getString(15)!!
    )
  }

  /**
   * The same read as above, with Session as the row type.
   */
  public fun getAllSessions(): Query<Session> = getAllSessions { ref, deviceId, deviceName,
      deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState,
      syncStage ->
    Session(
      ref,
      deviceId,
      deviceName,
      deviceSerial,
      deviceInfo,
      userId,
      startDeviceTimestamp,
      startRealTimestamp,
      endDeviceTimestamp,
      endRealTimestamp,
      state,
      activities,
      validations,
      isCurrent,
      syncState,
      syncStage
    )
  }

  /**
   * Goes through CurrentByDeviceQuery rather than the plain Query constructor because the query
   * must keep deviceId and bind it on every run. A row must match the device and have isCurrent =
   * 1, so after clearCurrentForDevice for that device the result is empty.
   */
  public fun <T : Any> getCurrentByDevice(deviceId: String, mapper: (
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ) -> T): Query<T> = CurrentByDeviceQuery(deviceId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getLong(14),
      cursor.getString(15)!!
    )
  }

  public fun getCurrentByDevice(deviceId: String): Query<Session> = getCurrentByDevice(deviceId) {
      // The row's column is named deviceId_ so it does not shadow the deviceId parameter. By the
      // WHERE clause the two hold the same value, and the row's value is the one passed on.
      ref, deviceId_, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp,
      startRealTimestamp, endDeviceTimestamp, endRealTimestamp, state, activities, validations,
      isCurrent, syncState, syncStage ->
    Session(
      ref,
      deviceId_,
      deviceName,
      deviceSerial,
      deviceInfo,
      userId,
      startDeviceTimestamp,
      startRealTimestamp,
      endDeviceTimestamp,
      endRealTimestamp,
      state,
      activities,
      validations,
      isCurrent,
      syncState,
      syncStage
    )
  }

  /**
   * A ref with no matching row gives an empty result, not an error; the row mapping and its NULL
   * rules are those of getAllCurrent.
   */
  public fun <T : Any> getSessionByRef(ref: String, mapper: (
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ) -> T): Query<T> = SessionByRefQuery(ref) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getLong(14),
      cursor.getString(15)!!
    )
  }

  /**
   * ref_ keeps the row's value apart from the ref parameter; the WHERE clause makes the two equal.
   */
  public fun getSessionByRef(ref: String): Query<Session> = getSessionByRef(ref) { ref_, deviceId,
      deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState,
      syncStage ->
    Session(
      ref_,
      deviceId,
      deviceName,
      deviceSerial,
      deviceInfo,
      userId,
      startDeviceTimestamp,
      startRealTimestamp,
      endDeviceTimestamp,
      endRealTimestamp,
      state,
      activities,
      validations,
      isCurrent,
      syncState,
      syncStage
    )
  }

  /**
   * Selects the same columns from the whole table as getAllSessions, under its own identifier and
   * label. Its listener is registered on the session table like the others, so a subscriber is
   * told after each insert, clear or delete made here.
   */
  public fun <T : Any> observeSessions(mapper: (
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ) -> T): Query<T> = Query(-167_326_877, arrayOf("session"), driver, "DalbevioMainCache.sq",
      "observeSessions", """
  |SELECT session.ref, session.deviceId, session.deviceName, session.deviceSerial, session.deviceInfo, session.userId, session.startDeviceTimestamp, session.startRealTimestamp, session.endDeviceTimestamp, session.endRealTimestamp, session.state, session.activities, session.validations, session.isCurrent, session.syncState, session.syncStage
  |FROM session
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getBoolean(13)!!,
      cursor.getLong(14),
      cursor.getString(15)!!
    )
  }

  /**
   * The Session form of observeSessions, with the same positional hand-off as the other default
   * mappers.
   */
  public fun observeSessions(): Query<Session> = observeSessions { ref, deviceId, deviceName,
      deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState,
      syncStage ->
    Session(
      ref,
      deviceId,
      deviceName,
      deviceSerial,
      deviceInfo,
      userId,
      startDeviceTimestamp,
      startRealTimestamp,
      endDeviceTimestamp,
      endRealTimestamp,
      state,
      activities,
      validations,
      isCurrent,
      syncState,
      syncStage
    )
  }

  /**
   * All sixteen columns are bound, so a replaced row takes every field from these arguments, and a
   * null passed for a nullable field stores NULL. Passing isCurrent = true leaves other current
   * rows of the same device as they were; clearCurrentForDeviceExceptRef with this ref, called
   * afterwards, leaves only this one current.
   */
  public fun insertSession(
    ref: String,
    deviceId: String,
    deviceName: String,
    deviceSerial: String?,
    deviceInfo: String?,
    userId: String,
    startDeviceTimestamp: Long?,
    startRealTimestamp: Long?,
    endDeviceTimestamp: Long?,
    endRealTimestamp: Long?,
    state: String,
    activities: String,
    validations: String,
    isCurrent: Boolean,
    syncState: Long?,
    syncStage: String,
  ): QueryResult<Long> {
    // OR REPLACE makes SQLite delete any row that would break a UNIQUE or PRIMARY KEY constraint
    // before inserting, so a repeated key overwrites that row instead of failing. The 16 is the
    // number of ? placeholders and must match them.
    val result = driver.execute(-905_903_705, """
        |INSERT OR REPLACE INTO session(
        |    ref, deviceId, deviceName, deviceSerial, deviceInfo, userId,
        |    startDeviceTimestamp, startRealTimestamp,
        |    endDeviceTimestamp, endRealTimestamp,
        |    state, activities, validations, isCurrent, syncState, syncStage
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 16) {
          // Bind indices are zero-based and follow the INSERT's column list, not the SELECTs'
          // order; here the two orders happen to agree.
          bindString(0, ref)
          bindString(1, deviceId)
          bindString(2, deviceName)
          // A null deviceSerial binds SQL NULL; the same holds for the other nullable arguments
          // below.
          bindString(3, deviceSerial)
          bindString(4, deviceInfo)
          bindString(5, userId)
          bindLong(6, startDeviceTimestamp)
          bindLong(7, startRealTimestamp)
          bindLong(8, endDeviceTimestamp)
          bindLong(9, endRealTimestamp)
          bindString(10, state)
          bindString(11, activities)
          bindString(12, validations)
          // The drivers write a Boolean as 1 or 0, which is what the isCurrent = 1 filters and the
          // 0 written by the clear statements compare against.
          bindBoolean(13, isCurrent)
          bindLong(14, syncState)
          bindString(15, syncStage)
        }
    // Runs only after the statement, so notified listeners re-read the table as it now stands.
    // Inside a transaction, TransacterImpl holds the notification until commit.
    notifyQueries(-905_903_705) { emit ->
      emit("session")
    }
    // Returns the QueryResult from driver.execute unchanged.
    return result
  }

  /**
   * Clears the flag on every current row of the device. With rows A and B both current for device
   * d1, both become 0. Rows of other devices and rows already at 0 are untouched, and an unknown
   * deviceId changes nothing.
   */
  public fun clearCurrentForDevice(deviceId: String): QueryResult<Long> {
    val result = driver.execute(1_074_932_093, """
        |UPDATE session
        |SET isCurrent = 0
        |WHERE deviceId = ? AND isCurrent = 1
        """.trimMargin(), 1) {
          // The single placeholder is at index 0, as the 1 passed to execute declares.
          bindString(0, deviceId)
        }
    // Notifies session listeners even when no row changed.
    notifyQueries(1_074_932_093) { emit ->
      emit("session")
    }
    return result
  }

  /**
   * Leaves at most the given ref current for the device. With A and B current for d1, calling it
   * with B sets A to 0 and keeps B at 1. If B is not current, or belongs to another device, the
   * call clears every current row of d1, as clearCurrentForDevice would.
   */
  public fun clearCurrentForDeviceExceptRef(deviceId: String, ref: String): QueryResult<Long> {
    // The 2 is the placeholder count: deviceId first, then ref.
    val result = driver.execute(-1_897_280_579, """
        |UPDATE session
        |SET isCurrent = 0
        |WHERE deviceId = ? AND isCurrent = 1 AND ref != ?
        """.trimMargin(), 2) {
          // Bind order must follow the placeholders: deviceId at 0, the excluded ref at 1.
          bindString(0, deviceId)
          bindString(1, ref)
        }
    // Every write here emits the same table name, so all five queries' listeners are notified.
    notifyQueries(-1_897_280_579) { emit ->
      emit("session")
    }
    return result
  }

  /**
   * Deletes every session row, current or not; afterwards every query in this class returns an
   * empty result until insertSession adds rows again.
   */
  public fun clearAll(): QueryResult<Long> {
    // The 0 is the placeholder count, so no binder block is passed.
    val result = driver.execute(956_182_986, """DELETE FROM session""", 0)
    // Notifies listeners even when the table was already empty.
    notifyQueries(956_182_986) { emit ->
      emit("session")
    }
    return result
  }

  /**
   * Holds deviceId so that each execute binds it again. The field is internal so the companion's
   * CurrentByDeviceQuery binder can read it. Being inner, the class uses the enclosing instance's
   * driver.
   */
  public inner class CurrentByDeviceQuery<out T : Any>(
    internal val deviceId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the session table, the one every write here names in notifyQueries.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("session", listener = listener)
    }

    /**
     * Must be given the same listener instance that was added, or the driver keeps notifying it.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("session", listener = listener)
    }

    /**
     * Runs the SELECT with the cursor function that Query's execute helpers pass in, so the bind
     * block below runs on every call with the stored deviceId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(897_130_022, """
    |SELECT session.ref, session.deviceId, session.deviceName, session.deviceSerial, session.deviceInfo, session.userId, session.startDeviceTimestamp, session.startRealTimestamp, session.endDeviceTimestamp, session.endRealTimestamp, session.state, session.activities, session.validations, session.isCurrent, session.syncState, session.syncStage
    |FROM session
    |WHERE deviceId = ? AND isCurrent = 1
    """.trimMargin(), mapper, 1) {
      // The only placeholder is deviceId, at index 0; isCurrent = 1 is fixed in the SQL.
      bindString(0, deviceId)
    }

    /**
     * The file name and label joined with a colon, the same pair the plain Query constructor takes
     * as two arguments.
     */
    override fun toString(): String = "DalbevioMainCache.sq:getCurrentByDevice"
  }

  /**
   * Holds ref for binding on each run and exposes it, internal, to the companion's
   * SessionByRefQuery binder.
   */
  public inner class SessionByRefQuery<out T : Any>(
    internal val ref: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Same table registration as CurrentByDeviceQuery, so writes that touch any row still notify
     * lookups of a single ref.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("session", listener = listener)
    }

    /**
     * Removal needs the same listener instance that was added.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("session", listener = listener)
    }

    /**
     * Filters on ref alone, so the isCurrent value does not affect the lookup.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-751_620_154, """
    |SELECT session.ref, session.deviceId, session.deviceName, session.deviceSerial, session.deviceInfo, session.userId, session.startDeviceTimestamp, session.startRealTimestamp, session.endDeviceTimestamp, session.endRealTimestamp, session.state, session.activities, session.validations, session.isCurrent, session.syncState, session.syncStage
    |FROM session
    |WHERE ref = ?
    """.trimMargin(), mapper, 1) {
      // The stored ref is bound at index 0 each time the query runs.
      bindString(0, ref)
    }

    /**
     * Label in the same file:name form as CurrentByDeviceQuery's.
     */
    override fun toString(): String = "DalbevioMainCache.sq:getSessionByRef"
  }

  /**
   * The queries' lambdas under the names the Java mappers and binders call them by
   * (MainCacheDbFunction, MainCacheQueryAdapter, MainCacheQueryFunction): the row read through a
   * [RowMapper], the default row (a [Session]) and the parameter binders.
   */
  public companion object {
    /** The sixteen columns, read in SELECT order as each query's cursor lambda reads them. */
    private fun mapRow(mapper: RowMapper, cursor: SqlCursor): Any = mapper.createRow(
      cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3), cursor.getString(4),
      cursor.getString(5)!!, cursor.getLong(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9),
      cursor.getString(10)!!, cursor.getString(11)!!, cursor.getString(12)!!, cursor.getBoolean(13)!!,
      cursor.getLong(14), cursor.getString(15)!!,
    )

    /**
     * All five map functions delegate to mapRow and differ only in name, so a change to column
     * reading there applies to each of them.
     */
    @JvmStatic public fun mapAllCurrentRow(mapper: RowMapper, cursor: SqlCursor): Any = mapRow(mapper, cursor)

    @JvmStatic public fun mapSessionByRefRow(mapper: RowMapper, cursor: SqlCursor): Any = mapRow(mapper, cursor)

    @JvmStatic public fun mapAllSessionsRow(mapper: RowMapper, cursor: SqlCursor): Any = mapRow(mapper, cursor)

    @JvmStatic public fun mapCurrentByDeviceRow(mapper: RowMapper, cursor: SqlCursor): Any = mapRow(mapper, cursor)

    /**
     * Same row reading as the other four; observeSessions and getAllSessions select identical
     * columns, so either mapper fits their rows.
     */
    @JvmStatic public fun mapObservedSessionRow(mapper: RowMapper, cursor: SqlCursor): Any = mapRow(mapper, cursor)

    /**
     * Each of the five new...Row functions builds a Session from the sixteen values in column
     * order, the same construction as the default lambdas of the query methods.
     */
    @JvmStatic public fun newAllCurrentRow(
      ref: String, deviceId: String, deviceName: String, deviceSerial: String?, deviceInfo: String?, userId: String,
      startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
      state: String, activities: String, validations: String, isCurrent: Boolean, syncState: Long?, syncStage: String,
    ): Session = Session(
      ref, deviceId, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState, syncStage,
    )

    @JvmStatic public fun newSessionByRefRow(
      ref: String, deviceId: String, deviceName: String, deviceSerial: String?, deviceInfo: String?, userId: String,
      startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
      state: String, activities: String, validations: String, isCurrent: Boolean, syncState: Long?, syncStage: String,
    ): Session = Session(
      ref, deviceId, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState, syncStage,
    )

    @JvmStatic public fun newAllSessionsRow(
      ref: String, deviceId: String, deviceName: String, deviceSerial: String?, deviceInfo: String?, userId: String,
      startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
      state: String, activities: String, validations: String, isCurrent: Boolean, syncState: Long?, syncStage: String,
    ): Session = Session(
      ref, deviceId, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState, syncStage,
    )

    @JvmStatic public fun newCurrentByDeviceRow(
      ref: String, deviceId: String, deviceName: String, deviceSerial: String?, deviceInfo: String?, userId: String,
      startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
      state: String, activities: String, validations: String, isCurrent: Boolean, syncState: Long?, syncStage: String,
    ): Session = Session(
      ref, deviceId, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState, syncStage,
    )

    /**
     * The last of the five identical builders; a change to Session's constructor means updating
     * all five and the query methods' default lambdas.
     */
    @JvmStatic public fun newObservedSessionRow(
      ref: String, deviceId: String, deviceName: String, deviceSerial: String?, deviceInfo: String?, userId: String,
      startDeviceTimestamp: Long?, startRealTimestamp: Long?, endDeviceTimestamp: Long?, endRealTimestamp: Long?,
      state: String, activities: String, validations: String, isCurrent: Boolean, syncState: Long?, syncStage: String,
    ): Session = Session(
      ref, deviceId, deviceName, deviceSerial, deviceInfo, userId, startDeviceTimestamp, startRealTimestamp,
      endDeviceTimestamp, endRealTimestamp, state, activities, validations, isCurrent, syncState, syncStage,
    )

    /** Binds the device id of clearCurrentForDevice. */
    @JvmStatic public fun bindDeviceId(deviceId: String, statement: SqlPreparedStatement): Any =
      statement.bindString(0, deviceId)

    /** Binds a query's parameters into its statement. */
    public fun interface ParameterBinder<Q> {
      // Returns Any so that the fields below can hand back whatever bindString returns. Each
      // implementation reads one value from the query object and binds it at index 0.
      public fun bindParameters(query: Q, statement: SqlPreparedStatement): Any
    }

    /**
     * The binder of getCurrentByDevice. Named like the query's class, so that Java's
     * `DalbevioMainCacheQueries.CurrentByDeviceQuery.bindParameters(query, statement)` reads this
     * field (a field comes before a type of the same name).
     */
    @JvmField public val CurrentByDeviceQuery: ParameterBinder<CurrentByDeviceQuery<*>> =
      ParameterBinder { query, statement -> statement.bindString(0, query.deviceId) }

    /** The binder of getSessionByRef, named like its class as [CurrentByDeviceQuery] is. */
    @JvmField public val SessionByRefQuery: ParameterBinder<SessionByRefQuery<*>> =
      ParameterBinder { query, statement -> statement.bindString(0, query.ref) }
  }
}
