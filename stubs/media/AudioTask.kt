// Stand-in: an audio player task that J kind 22 starts once the audio manager is looked up.
package media

fun interface AudioTask {
    fun start()
}
