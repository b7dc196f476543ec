// Stand-in: ML Kit's logger handle for a library (zzb gives the one for a name).
package com.google.android.gms.internal.mlkit_vision_common

class zzms private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun zzb(name: String): zzms = zzms(name)
    }
}
