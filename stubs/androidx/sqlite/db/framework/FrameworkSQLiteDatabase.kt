// Stand-in: androidx.sqlite's FrameworkSQLiteDatabase, only the companion's hidden
// SQLiteDatabase.getThreadSession method, looked up once as the library does (ValueSupplier kind 2).
package androidx.sqlite.db.framework

import app.channel.ValueSupplier
import java.lang.reflect.Method

class FrameworkSQLiteDatabase {
    companion object {
        val getThreadSessionMethod: Method? by lazy(LazyThreadSafetyMode.NONE) { ValueSupplier(2)() as Method? }
    }
}
