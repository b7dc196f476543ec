package unnamed

// The message caches under the names CacheHolder builds them by.

/** CacheHolder.toStateFlow reads a module's state channel through EventCache(channel). */
fun EventCache(channel: FirmwareApi) = MessageReceiver(channel)

/** The cache over that receiver, with the caller's filter and clock. */
typealias FilteredEventCache = EventCache
