// Stand-in: CameraX's AudioStream.AudioStreamCallback.
package stream

fun interface StreamCallback {
    fun onSilenceStateChanged(silenced: Boolean)
}
