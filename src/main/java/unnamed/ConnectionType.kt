package unnamed

/**
 * The type of a device activity. Each type is one of CacheSchema's shared instances, the same ones
 * ActivityMapper picks from the stored type string.
 */
interface ConnectionType {
    companion object {
        val Cycling: ConnectionType get() = CacheSchema.Migration_3
        val Dynamic: ConnectionType get() = CacheSchema.Migration_4
        val Jumping: ConnectionType get() = CacheSchema.Migration_5
        val Running: ConnectionType get() = CacheSchema.Migration_6
        val Unknown: ConnectionType get() = CacheSchema.Migration_7
        val Walking: ConnectionType get() = CacheSchema.Migration_8
    }
}
