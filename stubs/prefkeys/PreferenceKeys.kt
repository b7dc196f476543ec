// Stand-in: AndroidX DataStore's key builders (stringSetPreferencesKey).
package prefkeys

import prefs.PreferenceKey

object PreferenceKeys {
    @JvmStatic
    fun stringSetKey(name: String): PreferenceKey = PreferenceKey(name)
}
