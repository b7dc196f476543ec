// Stand-in: Media3's merged listener tasks under the name the audio sink posts (kind 12: tell the
// listener its audio track was released).
package events

import audio.AudioListener
import audiosink.AudioTrackInfo

class EventRunnable(private val kind: Int, private val listener: AudioListener, private val info: AudioTrackInfo?) : Runnable {
    override fun run() = listener.onAudioTrackReleased(info)
}
