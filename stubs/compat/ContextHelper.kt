// Stand-in: AndroidX core's ContextCompat.startActivity.
package compat

import android.content.Context
import android.content.Intent
import android.os.Bundle

object ContextHelper {
    @JvmStatic
    fun startActivity(context: Context, intent: Intent, options: Bundle?) = context.startActivity(intent, options)
}
