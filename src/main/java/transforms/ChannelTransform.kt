package transforms

/**
 * The payload writer's transport as CacheHolder builds it, `ChannelTransform(channel, 8)`: a thunk
 * giving the module channel it was built over. It is app.bridge.DispatchThunk's kind 8; that merged
 * class stays out (its other kinds need ModularDevice, CommandSender, MobilityAnalysis and the
 * camera, SQLite and okio parts), so the writer takes the function type both implement.
 */
class ChannelTransform(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = payload as unnamed.FirmwareApi
}
