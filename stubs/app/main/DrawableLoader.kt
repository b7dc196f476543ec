// Stand-in: appcompat's ResourceManagerInternal (one instance): a drawable by resource id, as the
// context's resources give it.
package app.main

import android.content.Context
import android.graphics.drawable.Drawable

class DrawableLoader private constructor() {
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    companion object {
        private val instance = DrawableLoader()

        @JvmStatic
        fun getInstance(): DrawableLoader = instance
    }
}
