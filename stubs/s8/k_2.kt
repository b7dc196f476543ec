// Stand-in: ML Kit's shared context holder under its R8 name: the application context.
package s8

import android.content.Context

class k_2(context: Context) {
    val context: Context = context.applicationContext ?: context
}
