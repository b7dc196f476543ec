// Stand-in: Firebase's SharedPreferencesQueue: a queue of strings kept in shared preferences under
// one key, each followed by the separator.
package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

class PreferenceQueue(val preferences: SharedPreferences, val queueKey: String, val itemSeparator: String) {
    val queue = ArrayDeque<String>()
}
