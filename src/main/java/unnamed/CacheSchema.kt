/*
 * Serves as SQLDelight schemas and as a client logger, with version choosing every branch in a(),
 * b() and c(). Version 9 reports schema version 1 and creates the two cache tables; any other
 * version reports 2 and creates the session table. The companion wraps a version-10 instance with
 * asSqlSchema and delegates to it, while log() ignores version.
 */
package unnamed

import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.db.a_2
import app.cash.sqldelight.db.asSqlSchema
import app.cash.sqldelight.db.c_2
import app.cash.sqldelight.db.d_2
import jobs.JobLauncher
import v3.SqliteDriver

/**
 * Database schemas and a client logger in one class; [version] selects the behaviour.
 */
class CacheSchema(
    @JvmField val version: Int,
) : ConnectionType, app.cash.sqldelight.db.h, io.ktor.client.plugins.logging.g_2 {
    /**
     * Version 9 gives 1; every other value gives 2, so Migration_0 and Migration_10 both report 2.
     */
    override fun a(): Long = when (version) {
        9 -> 1L
        else -> 2L
    }

    override fun b(
        driver: SqliteDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: a_2,
    ): c_2 = when (version) {
        // Version 9 runs no statements and returns the unit result regardless of driver, version
        // numbers or callbacks.
        9 -> c_2(d_2.Companion_2.getUnit_mlR_ZEE())
        else -> {
            if (callbacks.isNotEmpty()) {
                // callbacks are not expected here; reading one fails
                throw NullPointerException()
            }

            // With no callbacks, other versions also leave the database unchanged.
            c_2(d_2.Companion_2.getUnit_mlR_ZEE())
        }
    }

    /**
     * IF NOT EXISTS lets each statement run against a database that already has the table without
     * error, but an existing table keeps its old columns.
     */
    override fun c(driver: SqliteDriver): c_2 = when (version) {
        9 -> {
            // SQLite treats NULLs as distinct in UNIQUE, so two activities sharing type and
            // deviceStartTime with deviceEndTime still NULL do not conflict.
            driver.execute(
                null,
                """
                        |CREATE TABLE IF NOT EXISTS cache_activity (
                        |    id TEXT PRIMARY KEY NOT NULL,
                        |    code TEXT NOT NULL,
                        |    type TEXT NOT NULL,
                        |    deviceStartTime INTEGER NOT NULL,
                        |    realStartTime INTEGER NOT NULL,
                        |    deviceEndTime INTEGER,
                        |    realEndTime INTEGER,
                        |    tracked INTEGER NOT NULL,
                        |    UNIQUE(type, deviceStartTime, deviceEndTime)
                        |)
                    """.trimMargin(),
                0,
            )
            
            // All five UNIQUE columns are NOT NULL, so any two segments repeating the same
            // orderIndex, deviceId, parent, position and sideValue violate the constraint.
            driver.execute(
                null,
                """
                        |CREATE TABLE IF NOT EXISTS cache_segment (
                        |    id TEXT PRIMARY KEY NOT NULL,
                        |    position INTEGER NOT NULL,
                        |    orderIndex INTEGER NOT NULL,
                        |    transferTypeValue TEXT NOT NULL,
                        |    parent TEXT NOT NULL,
                        |    deviceId TEXT NOT NULL,
                        |    size INTEGER NOT NULL,
                        |    deviceTimestamp INTEGER NOT NULL,
                        |    realTimestamp INTEGER NOT NULL,
                        |    createdAt INTEGER NOT NULL,
                        |    data BLOB NOT NULL,
                        |    sideValue TEXT NOT NULL,
                        |    UNIQUE(orderIndex, deviceId, parent, position, sideValue)
                        |)
                    """.trimMargin(),
                0,
            )
            c_2(d_2.Companion_2.getUnit_mlR_ZEE())
        }
        else -> {
            // Every version but 9, including the companion's 10, creates only this table;
            // deviceName, validations, isCurrent and syncStage fall back to their defaults when an
            // insert omits them.
            driver.execute(
                null,
                """
                        |CREATE TABLE IF NOT EXISTS session (
                        |    ref TEXT PRIMARY KEY NOT NULL,
                        |    deviceId TEXT NOT NULL,
                        |    deviceName TEXT NOT NULL DEFAULT '',
                        |    deviceSerial TEXT,
                        |    deviceInfo TEXT,
                        |    userId TEXT NOT NULL,
                        |    startDeviceTimestamp INTEGER,
                        |    startRealTimestamp INTEGER,
                        |    endDeviceTimestamp INTEGER,
                        |    endRealTimestamp INTEGER,
                        |    state TEXT NOT NULL,
                        |    activities TEXT NOT NULL,
                        |    validations TEXT NOT NULL DEFAULT '',
                        |    isCurrent INTEGER NOT NULL DEFAULT 0,
                        |    syncState INTEGER,
                        |    syncStage TEXT NOT NULL DEFAULT ''
                        |)
                    """.trimMargin(),
                0,
            )
            c_2(d_2.Companion_2.getUnit_mlR_ZEE())
        }
    }

    /**
     * One shared instance per version number; only Migration_9 takes the branches that create the
     * cache tables. Used as an object it is the session database's schema (version 2).
     */
    companion object : SqlSchema<c_2> by CacheSchema(version = 10).asSqlSchema() {
        /**
         * All instances except Migration_9 behave identically in a(), b() and c().
         */
        @JvmField val Migration_0 = CacheSchema(version = 0)
        @JvmField val Migration_1 = CacheSchema(version = 1)
        @JvmField val Migration_2 = CacheSchema(version = 2)
        @JvmField val Migration_3 = CacheSchema(version = 3)
        @JvmField val Migration_4 = CacheSchema(version = 4)
        @JvmField val Migration_5 = CacheSchema(version = 5)
        @JvmField val Migration_6 = CacheSchema(version = 6)
        @JvmField val Migration_7 = CacheSchema(version = 7)
        @JvmField val Migration_8 = CacheSchema(version = 8)
        @JvmField val Migration_9 = CacheSchema(version = 9)
        @JvmField val Migration_10 = CacheSchema(version = 10)

        // Migration_3..8 are also the activity types, read under these names.
        @JvmField val migrationStep3 = Migration_3
        @JvmField val migrationStep4 = Migration_4
        @JvmField val migrationStep5 = Migration_5
        @JvmField val migrationStep6 = Migration_6
        @JvmField val migrationStep7 = Migration_7
        @JvmField val migrationStep8 = Migration_8
    }
    
    /**
     * Forwards only when a sink exists and the minimum level's priority is at most 3, so a
     * priority of 2 passes and 4 drops the message; the time is read here, so it marks the call,
     * not when the launched job runs.
     */
    override fun log(message: String) {
        if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.minLevel.priority) {
            val now = Logger2.clock.now()
            JobLauncher.launch(Logger2.scope, null, null, LogClientMessage(now, null, message), 3)
        }
    }
}
