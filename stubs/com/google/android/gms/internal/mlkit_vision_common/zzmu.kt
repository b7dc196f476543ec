// Stand-in: ML Kit's input image logging: zza logs one image's kind, format, size and rotation
// to logcat under the library's name (ML Kit sends it to its own telemetry).
package com.google.android.gms.internal.mlkit_vision_common

import android.util.Log

object zzmu {
    @JvmStatic
    fun zza(logger: zzms, format: Int, kind: Int, elapsedRealtime: Long, height: Int, width: Int, size: Int, rotation: Int) {
        Log.v(logger.name, "input image kind=$kind format=$format ${width}x$height size=$size rotation=$rotation at $elapsedRealtime")
    }
}
