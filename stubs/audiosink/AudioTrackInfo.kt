// Stand-in: Media3's AudioSink.AudioTrackConfig: the configuration of a released audio track.
package audiosink

class AudioTrackInfo(val sampleRate: Int, val channelConfig: Int, val encoding: Int)
