// Stand-in: AndroidX DataStore's Preferences.Key: a preference's name (keys are equal by name).
package prefs

class PreferenceKey(val name: String) : datastore.DataKey {
    override fun equals(other: Any?): Boolean = other is PreferenceKey && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
