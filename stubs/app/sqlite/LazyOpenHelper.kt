// Stand-in: androidx.sqlite's FrameworkSQLiteOpenHelper under the name DispatchThunk uses, what its
// lazy delegate (DispatchThunk kind 3) is built from.
package app.sqlite

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

class LazyOpenHelper(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLossOnRecovery: Boolean,
) {
    @JvmField
    var writeAheadLoggingEnabled = false
}
