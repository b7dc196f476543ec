// Stand-in: the plugin's holder of the application context (set when the plugin attaches), under
// the name the receiver registration reads it by.
package app.http

import android.content.Context

object HttpRequestUtils {
    lateinit var applicationContext: Context
}
