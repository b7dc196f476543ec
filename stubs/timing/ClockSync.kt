// Stand-in: Media3's SNTP clock offset under the name PlatformChannelHandler uses: whether it is
// synced and the offset, read under one lock.
package timing

object ClockSync {
    @JvmField val lock = Any()
    @JvmField var synced = false
    @JvmField var offsetMs = 0L
}
