package preferences

// Stands in for AndroidX DataStore's Preferences (not served as a jar), under the name
// TransformingFlow mode 13 uses: the values of a preferences store at one moment, by key name.

class PreferencesSnapshot(private val values: Map<String, Any?>) {
    fun all(): Map<String, Any?> = values
}
