// Stand-in: just_audio's AudioPlayer (an ExoPlayer engine, not rebuilt): a player of an id with
// the settings it was made with, until disposed.
package player

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

class AudioPlayer(
    val context: Context,
    val messenger: BinaryMessenger,
    val id: String?,
    val loadConfiguration: Map<*, *>?,
    val audioEffects: List<*>?,
    val offloadPreferences: Map<*, *>?,
    val offloadSchedulingEnabled: Boolean?,
    val useLazyPreparation: Boolean,
) {
    var disposed = false
        private set

    fun dispose() {
        disposed = true
    }
}
