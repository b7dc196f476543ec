// Stand-in: a preference read with a default (DataStore's preferences[key] ?: default).
package prefutil

import prefs.MutablePreferenceMap
import prefs.PreferenceKey

object PreferenceUtils {
    @JvmStatic
    fun getOrDefault(preferences: MutablePreferenceMap, key: PreferenceKey, default: Any?): Any? = preferences[key] ?: default
}
