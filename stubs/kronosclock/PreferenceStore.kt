// Stand-in: Kronos' SharedPreferenceSyncResponseCache: the preferences a sync is kept in.
package kronosclock

import android.content.SharedPreferences

class PreferenceStore(@JvmField val preferences: SharedPreferences)
