package app.welredex

import android.media.MediaPlayer
import android.util.Log

/**
 * Logs a playback error and reports it handled, so the player does not also call its completion
 * listener.
 */
class WelreDexErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("WelreDexView", "MediaPlayer error: what=$what extra=$extra")
        return true
    }
}
