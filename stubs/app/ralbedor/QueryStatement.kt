// Stand-in: Room's SharedSQLiteStatement (a WorkManager statement, kind).
package app.ralbedor

class QueryStatement(val database: Any, val kind: Int)
