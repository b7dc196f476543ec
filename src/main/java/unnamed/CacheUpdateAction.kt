package unnamed

/**
 * EventCache's step on each message of its source's configStore: the message is kept in the cache
 * (put keeps only the types the cache's filter accepts).
 */
class CacheUpdateAction(
    val cache: EventCache,
) : suspend (Message) -> Unit {
    override suspend fun invoke(message: Message) {
        cache.put(message::class, message)
    }
}
