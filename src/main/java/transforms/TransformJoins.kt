package transforms

/** The payload writer's transport as CacheHolder builds it, `ChannelTransform(channel, 8)`: DispatchThunk's kind 8. */
typealias ChannelTransform = app.bridge.DispatchThunk
