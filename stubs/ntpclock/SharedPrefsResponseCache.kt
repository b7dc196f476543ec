// Stand-in name: Kronos' SharedPreferenceSyncResponseCache as J kind 24 names it.
package ntpclock

typealias SharedPrefsResponseCache = kronosclock.PreferenceStore
