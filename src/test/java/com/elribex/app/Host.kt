package com.elribex.app

import android.os.Looper
import dart.DartSide
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Starts MainActivity under Robolectric and hands back the Dart side that talks to it. */
object Host {
    /** The device's media player reports this length for every video, as it decodes none here. */
    const val MEDIA_DURATION_MS = 10_000

    fun start(out: (String) -> Unit = {}): Pair<MainActivity, DartSide> {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 0) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val dart = DartSide(activity.flutterEngine!!.dartExecutor, { ms ->
            if (ms > 0) looper.idleFor(Duration.ofMillis(ms)) else looper.idle()
        }, out)
        return activity to dart
    }
}
