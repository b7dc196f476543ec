// Stand-in: Media3's DefaultAudioSink statics: the executor that releases audio tracks off the
// playback thread, the count of releases still pending, and the lock that guards both.
package audiosink

import java.util.concurrent.ExecutorService

object AudioTrackSink {
    @JvmField
    val releaseLock = Any()

    @JvmField
    var pendingReleaseCount = 0

    @JvmField
    var releaseExecutor: ExecutorService? = null
}
