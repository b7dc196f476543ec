// Stand-in: a Media3 playback session's clock sync under the name PlatformChannelHandler uses.
package playback

class PlaybackSession {
    @JvmField var syncTimeMs: Long = Long.MIN_VALUE + 1
    var refreshed = 0
        private set

    fun refresh(force: Boolean) {
        if (force) refreshed++
    }
}
