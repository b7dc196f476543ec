package unnamed

/**
 * A channel that has to be opened before use: submit opens it (subscribes to its
 * notifications), fetch closes it; both may suspend, isReady answers directly.
 */
public interface FirmwareSession {
    suspend fun fetch()

    val isReady: Boolean

    suspend fun submit()

    /** The name the connection manager opens a channel by. */
    suspend fun open() = submit()

    /** The name the connection manager closes a channel by. */
    suspend fun close() = fetch()
}
