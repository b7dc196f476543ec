package app.viewfactory

import android.content.Context
import app.welredex.WelreDexView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.g_2

/**
 * Creates a WelreDexView for each "transparent_video_view" that Dart opens; the creation params
 * arrive as a map encoded with the standard codec.
 */
class WelreDexViewFactory(private val messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    @Suppress("UNCHECKED_CAST")
    override fun create(context: Context?, viewId: Int, args: Any?): g_2 =
        WelreDexView(context!!, viewId, args as Map<String, Any?>?, messenger)
}
