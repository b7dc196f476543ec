package com.elribex.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.dalbevio.sdk.CloudApi
import dart.DartSide
import java.time.Duration
import android.bluetooth.BluetoothAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Starts MainActivity under Robolectric, with the SDK's cloud API stand-in on this machine, and
 * hands back the Dart side that talks to it.
 */
object Host {
    /** The device's media player reports this length for every video, as it decodes none here. */
    const val MEDIA_DURATION_MS = 10_000

    fun start(out: (String) -> Unit = {}): Pair<MainActivity, DartSide> {
        installProviders()
        CloudApi.server
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(MEDIA_DURATION_MS, 0) }
        // The phone's Bluetooth is on, as the insoles need it.
        @Suppress("DEPRECATION")
        BluetoothAdapter.getDefaultAdapter().enable()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val dart = DartSide(activity.flutterEngine!!.dartExecutor, { ms ->
            if (ms > 0) looper.idleFor(Duration.ofMillis(ms)) else looper.idle()
        }, out)
        return activity to dart
    }

    /**
     * The device creates the manifest's content providers as the process starts (androidx.startup's
     * InitializationProvider among them, which runs the SDK's initializers); Robolectric leaves
     * that to the test.
     */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
    }
}
