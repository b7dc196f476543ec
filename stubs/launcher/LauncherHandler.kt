// Stand-in: url_launcher's Pigeon message handlers (index 0 to 4: canLaunchUrl, launchUrl,
// openUrlInApp, supportsCustomTabs, closeWebView): each calls the api and replies [result], or
// [code, message, details] when it throws.
package launcher

import android.content.Context
import android.content.Intent
import android.util.Log
import app.ralbedor.PluginHandler
import io.flutter.plugin.common.BasicMessageChannel

class LauncherHandler(private val api: PluginHandler, private val index: Int) : BasicMessageChannel.MessageHandler<Any> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        val args = message as List<*>?
        val answer = try {
            listOf(
                when (index) {
                    0 -> api.canLaunchUrl(args!![0] as String)
                    1 -> api.launchUrl(args!![0] as String, args[1] as Map<*, *>, args[2] as Boolean)
                    2 -> api.openUrl(args!![0] as String, args[1] as Boolean, args[2] as WebViewOptions, args[3] as BrowserOptions)
                    3 -> api.supportsCustomTabs()
                    else -> {
                        (api.first as Context).sendBroadcast(Intent("close action"))
                        null
                    }
                }
            )
        } catch (e: NoActivityException) {
            listOf("NO_ACTIVITY", e.message, null)
        } catch (e: Throwable) {
            listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
        }
        reply.reply(answer)
    }
}
