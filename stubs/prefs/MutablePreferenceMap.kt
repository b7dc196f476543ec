// Stand-in: AndroidX DataStore's MutablePreferences: values by key, set or replaced in place.
package prefs

class MutablePreferenceMap(initial: Map<PreferenceKey, Any?> = emptyMap()) {
    private val values = LinkedHashMap(initial)

    fun asMap(): Map<PreferenceKey, Any?> = values.toMap()

    operator fun get(key: PreferenceKey): Any? = values[key]

    fun put(key: PreferenceKey, value: Any?) {
        values[key] = value
    }

    fun putSet(key: PreferenceKey, value: Set<*>) {
        values[key] = value.toSet()
    }

    fun remove(key: PreferenceKey) {
        values.remove(key)
    }
}
