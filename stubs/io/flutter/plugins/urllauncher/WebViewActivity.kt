// Stand-in: url_launcher's in-app web view activity; its callers only finish it.
package io.flutter.plugins.urllauncher

import android.app.Activity

open class WebViewActivity : Activity()
