// Stand-in: AndroidX DataStore's Preferences.Key under the name FlowAdapter's preference read casts
// to; prefs.PreferenceKey, the key the tree has, implements it.
package datastore

interface DataKey
