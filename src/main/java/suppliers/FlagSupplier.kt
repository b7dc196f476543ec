package suppliers

/** The payload writer's settings under the name CacheHolder builds them by. */
typealias FlagSupplier = app.channel.AckConfig
