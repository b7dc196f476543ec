// Stand-in: androidx.savedstate's SavedStateRegistry: performRestore keeps the restored state.
package androidx.savedstate

import android.os.Bundle

/**
 * Restores only once and keeps the whole bundle given, where androidx also requires performAttach
 * first and keeps only a nested bundle from it.
 */
class SavedStateRegistry {
    var restoredState: Bundle? = null
        private set
    var isRestored = false
        private set

    fun performRestore(savedState: Bundle?) {
        check(!isRestored) { "SavedStateRegistry was already restored." }
        restoredState = savedState
        isRestored = true
    }
}
