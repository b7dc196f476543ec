// Stand-in: Amplitude's Logger, with the one member NodeBounds calls: a warning to logcat.
package com.amplitude.common

interface Logger {
    fun warn(message: String) {
        android.util.Log.w("Amplitude", message)
    }
}
