// Stand-in: AndroidX DataStore's Preferences: a value by key (null where none is set).
package prefs

interface PreferenceStore {
    operator fun get(key: PreferenceKey): Any?
}
