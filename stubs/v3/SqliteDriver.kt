// Stand-in names for SQLDelight's SqlDriver (app.cash.sqldelight:runtime-jvm) under the R8 names
// the recovered files use.
package v3

typealias SqliteDriver = app.cash.sqldelight.db.SqlDriver

typealias i = app.cash.sqldelight.db.SqlDriver
