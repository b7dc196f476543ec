// Stand-in: Amplitude Android's event storage (served only as an AAR): event files, the keyed
// values, and the tracker of the files in progress.
package storage

import com.amplitude.core.events.BaseEvent

interface EventStorage {
    val fileTracker: FileTracker

    suspend fun rollover()

    fun readEventFiles(): List<String>

    fun readEventsContent(file: String): String

    fun removeFile(file: String): Boolean

    suspend fun writeEvent(event: BaseEvent)

    fun read(key: StorageKey): String?

    suspend fun write(key: StorageKey, value: String)

    suspend fun remove(key: StorageKey)
}
