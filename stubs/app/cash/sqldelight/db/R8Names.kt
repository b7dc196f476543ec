// Stand-in names for SQLDelight's runtime (app.cash.sqldelight:runtime-jvm, served as a jar) under
// the R8 names the recovered files use: h = SqlSchema with its members under their R8 names
// (a = version, b = migrate, c = create; asSqlSchema gives it back as the SqlSchema drivers take),
// a_2 = AfterVersion, g_2 = SqlPreparedStatement, c_2 = QueryResult.Value<Unit>,
// d_2.Companion_2 = QueryResult's companion (its Unit value).
package app.cash.sqldelight.db

typealias a_2 = AfterVersion

typealias g_2 = SqlPreparedStatement

typealias c_2 = QueryResult.Value<Unit>

class d_2 {
    object Companion_2 {
        fun getUnit_mlR_ZEE(): Unit = QueryResult.Unit.value
    }
}

interface h {
    fun a(): Long

    fun b(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit>

    fun c(driver: SqlDriver): QueryResult.Value<Unit>
}

fun h.asSqlSchema(): SqlSchema<QueryResult.Value<Unit>> = object : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long get() = a()

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = c(driver)

    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = b(driver, oldVersion, newVersion, *callbacks)
}
