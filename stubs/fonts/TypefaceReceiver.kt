// Stand-in: androidx.core's ResourcesCompat.FontCallback: gets a font once it is loaded.
package fonts

import android.graphics.Typeface

fun interface TypefaceReceiver {
    fun deliver(typeface: Typeface)
}
