// Stand-in: Media3's AudioSink.Listener: told when an audio track has been released.
package audio

import audiosink.AudioTrackInfo

fun interface AudioListener {
    fun onAudioTrackReleased(info: AudioTrackInfo?)
}
