// Stand-in: Amplitude Android's tracker of the event file in progress: its two keys in a store.
package storage

class FileTracker(val store: MutableMap<String, Any?>, val primaryKey: String, val secondaryKey: String)
