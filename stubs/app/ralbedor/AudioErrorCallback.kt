// Stand-in: CameraX's AudioSource.AudioSourceCallback: told of an audio source error.
package app.ralbedor

fun interface AudioErrorCallback {
    fun onError(error: Throwable)
}
