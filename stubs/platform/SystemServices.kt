// Stand-in: system service helpers under the name the camera files call: the application context
// of a context (androidx.core's ContextCompat / ContextUtils), and the audio manager kept once
// looked up.
package platform

import android.content.Context
import android.media.AudioManager

object SystemServices {
    @JvmField
    var audioManager: AudioManager? = null

    @JvmStatic
    fun applicationContextOf(context: Context): Context = context.applicationContext ?: context
}
