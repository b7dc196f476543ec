// Stand-in: CameraX's buffered audio stream: the stream it wraps.
package audio

class AudioStreamHolder(val stream: AudioStreamImpl)
