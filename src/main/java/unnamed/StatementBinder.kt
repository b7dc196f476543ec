/*
 * Acts as a function object that binds its eight fields to a prepared statement at parameter
 * indices 0 to 7, in declaration order. Nullable values are passed through unchanged, so this
 * order must match the placeholders of the statement it is used with.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Lambda-based statement bindings
 */
internal class StatementBinder(
    val name: String?,
    val label: String?,
    val parent: String?,
    val startTime: Long,
    val endTime: Long,
    val okFlag: Long?,
    val dirtyFlag: Long?,
    val hasData: Boolean
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(p: SqlPreparedStatement) {
        p.bindString(0, name)
        p.bindString(1, label)
        p.bindString(2, parent)
        p.bindLong(3, startTime)
        p.bindLong(4, endTime)
        p.bindLong(5, okFlag)
        p.bindLong(6, dirtyFlag)
        p.bindBoolean(7, hasData)
    }
}
