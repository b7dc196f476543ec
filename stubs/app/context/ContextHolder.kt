// Stand-in: a plugin's holder of the application context, which its host sets at start.
package app.context

import android.content.Context

object ContextHolder {
    lateinit var applicationContext: Context
}
