// Stand-in: androidx.fragment's FragmentManager with K = isLoggingEnabled(level): whether the
// "FragmentManager" tag logs at that level.
package androidx.fragment.app

import android.util.Log

class FragmentManager {
    companion object {
        @JvmStatic
        fun K(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
    }
}
