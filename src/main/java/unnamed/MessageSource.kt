package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Where a module's messages come from (MessageReceiver, or an EventCache over one). incoming() and
 * get() give every message; configStore and fetchConfig, the names the caches use, give the
 * answers (Message). An implementer overrides one pair; the other is built from it.
 */
public interface MessageSource : CoroutineScope {
    fun incoming(): Flow<Message2> = configStore

    /** Awaits the first message that matches [predicate]. */
    suspend fun get(predicate: (Message2) -> Boolean): Message2 = fetchConfig { predicate(it) }

    val configStore: Flow<Message>
        get() = incoming().filterIsInstance<Message>()

    suspend fun fetchConfig(predicate: (Message) -> Boolean): Message =
        get { it is Message && predicate(it) } as Message
}

/** The scope a source's work runs in: the source itself. */
public val MessageSource.scope: CoroutineScope
    get() = this

/** The key of a cached message: Sided (one side's message of a type) or GlobalType. */
public typealias CacheKey = SensorPayloadCodec
