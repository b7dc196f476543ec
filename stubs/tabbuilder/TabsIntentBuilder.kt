// Stand-in: AndroidX browser's CustomTabsIntent.Builder (kind 3): a VIEW intent for a custom tab;
// build gives it with no start animation bundle.
package tabbuilder

import android.content.Intent
import android.os.Bundle

class TabsIntentBuilder(private val kind: Int) {
    class TabsIntent(val intent: Intent, val startBundle: Bundle?)

    val intent = Intent("android.intent.action.VIEW")

    fun build(): TabsIntent {
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            intent.putExtra("android.support.customtabs.extra.SESSION", null as Bundle?)
        }
        return TabsIntent(intent, null)
    }
}
