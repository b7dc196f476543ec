// Stand-in: CameraX's Api29Impl for AudioRecord: registers and unregisters a recording callback.
package compat

import android.media.AudioManager
import android.media.AudioRecord
import java.util.concurrent.Executor

object AudioRecordCompat {
    @JvmStatic
    fun registerCallback(record: AudioRecord, executor: Executor?, callback: AudioManager.AudioRecordingCallback?) {
        // A null executor or callback throws NullPointerException here, not the platform's
        // IllegalArgumentException.
        record.registerAudioRecordingCallback(executor!!, callback!!)
    }

    @JvmStatic
    fun unregisterCallback(record: AudioRecord, callback: AudioManager.AudioRecordingCallback) {
        record.unregisterAudioRecordingCallback(callback)
    }
}
