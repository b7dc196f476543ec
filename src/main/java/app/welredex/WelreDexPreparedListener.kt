package app.welredex

import android.media.MediaPlayer

/**
 * Starts playback as soon as the video is prepared, so the view plays without waiting for "play".
 */
class WelreDexPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }
}
