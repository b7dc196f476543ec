// Stand-in: the audioplayers plugin's helper functions under the R8 name b_2 they were merged
// into: R = a camelCase name in CONSTANT_CASE ("mediaPlayer" -> "MEDIA_PLAYER"), g = the audio
// context a call's arguments describe.
package android.support.v4.media.session

import Cc.a_2
import android.media.AudioManager
import io.flutter.plugin.common.MethodCall

object b_2 {
    @JvmStatic
    fun R(name: String): String = name.replace(Regex("([^_])(\\p{Upper})"), "$1_$2").uppercase()

    @JvmStatic
    fun g(call: MethodCall): a_2 = a_2(
        call.argument<Boolean>("isSpeakerphoneOn") ?: false,
        call.argument<Int>("audioMode") ?: AudioManager.MODE_NORMAL,
    )
}
