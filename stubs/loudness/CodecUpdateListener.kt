// Stand-in: the audio plugin's loudness listener: the platform's default update is kept.
package loudness

import android.media.LoudnessCodecController
import app.ralbedor.PluginHandler

class CodecUpdateListener(private val owner: PluginHandler) : LoudnessCodecController.OnLoudnessCodecUpdateListener
