// Stand-in: the store of recent entries the history edit (BarcodeScanCallback kind 0) keeps in
// DataStore preferences: each entry stands in one string set, COUNT_KEY counts them and
// LAST_ENTRY_KEY holds the last one added.
package app.scan.support

import prefs.MutablePreferenceMap
import prefs.PreferenceKey

class EntryHistory {
    /** The key of the set that holds entry, or null. */
    fun findKeyFor(preferences: MutablePreferenceMap, entry: String): PreferenceKey? =
        preferences.asMap().entries.firstOrNull { (it.value as? Set<*>)?.contains(entry) == true }?.key

    /** Takes entry out of the set that holds it. */
    fun removeEntry(preferences: MutablePreferenceMap, entry: String) {
        val key = findKeyFor(preferences, entry) ?: return
        preferences.putSet(key, (preferences[key] as Set<*>) - entry)
    }

    companion object {
        val COUNT_KEY = PreferenceKey("entry_count")
        val LAST_ENTRY_KEY = PreferenceKey("last_entry")
    }
}
