// Stand-in: androidx.sqlite's FrameworkSQLiteOpenHelper, only its DBRefHolder: the one wrapper of
// the open database that the helper shares.
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase

class FrameworkSQLiteOpenHelper {
    class DBRefHolder {
        @JvmField
        var db: SQLiteDatabase? = null
    }
}
