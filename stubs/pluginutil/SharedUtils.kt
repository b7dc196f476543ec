// Stand-in: helpers of the Flutter plugins: the EmojiCompat font config of the system's emoji font
// provider (null where the device has none), and firebase_auth's errors for Dart.
package pluginutil

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import emoji.FontConfig
import emoji.FontMetadataLoader
import firebasecore.FlutterError

object SharedUtils {
    @JvmStatic
    fun createFontConfig(context: Context): FontConfig? {
        val provider = context.packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            .mapNotNull { it.providerInfo }
            .firstOrNull { it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 } ?: return null
        return FontConfig(FontMetadataLoader(context, Uri.parse("content://${provider.authority}/emoji")))
    }

    @JvmStatic
    fun noCurrentUser(): Throwable = FlutterError("NO_CURRENT_USER", "No user currently signed in.", null)

    @JvmStatic
    fun toError(e: Exception): Throwable = FlutterError("UNKNOWN", (e.cause ?: e).message, null)
}
