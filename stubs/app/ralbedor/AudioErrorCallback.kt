// Stand-in: an R8-merged class under the name of CameraX's AudioSource.AudioSourceCallback (told of
// an audio source error, which it hands to its first value, a one-argument function); kind 5 is
// an RTSP DESCRIBE response (first: its headers, second: its session description).
package app.ralbedor

open class AudioErrorCallback(val kind: Int, val first: Any?, val second: Any?) {
    open fun onError(error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (first as (Throwable) -> Any?).invoke(error)
    }
}
