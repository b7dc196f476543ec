/*
 * Builds the SQLDelight-backed DefaultSessionManager, on either an in-memory or a file-backed
 * database in the app's private storage. Before creating the driver, it opens the database file
 * directly, reads its stored version and closes it again. If that version differs from the current
 * schema version, it logs a warning when logging is enabled, then deletes the file so that the
 * schema is created fresh.
 */
package com.dalbevio.sdk.behavior

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.dalbevio.init.appContext
import kotlin.time.Clock
import kotlinx.coroutines.launch
import unnamed.CacheQueries
import unnamed.CacheSchema
import unnamed.LogDatabaseDeletionContinuation
import unnamed.Logger2

object SessionManagerFactory {

    internal fun create(
        inMemory: Boolean = false
    ): DefaultSessionManager {

        // A null name makes AndroidSqliteDriver use an in-memory database, and the version check
        // is skipped.
        val dbName = if (inMemory) null else "dalbevio_main.db"

        // -------------------------
        // INTENTAR LEER VERSIÓN
        // -------------------------
        if (dbName != null) {
            val db = appContext
                .openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val currentVersion = try {
                db.version
            } finally {
                db.close()
            }
            val lastVersion = CacheSchema.version.toInt()
            // Version 0 means a new or never-versioned file, which is kept. For example, stored
            // version 2 with schema version 3 deletes the file and every session in it.
            if (currentVersion != lastVersion && currentVersion != 0) {
                // Warn about the incompatible schema before recreating the database
                if (Logger2.writers.isNotEmpty() && 1 <= Logger2.config.level.priority) {
                    val now = Clock.System.now()
                    Logger2.scope.launch(
                        block = LogDatabaseDeletionContinuation(now, dbName, currentVersion, lastVersion)
                    )
                }
                appContext.deleteDatabase(dbName)
            }
        }

        // -------------------------
        // CREAR DRIVER
        // -------------------------
        val driver = AndroidSqliteDriver(
            schema = CacheSchema,
            context = appContext,
            name = dbName
        )

        val database = CacheQueries(driver, 1)
        CacheSchema.create(driver)
        return DefaultSessionManager(database)
    }


}
