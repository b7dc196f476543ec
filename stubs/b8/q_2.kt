// Stand-in: ReLinker's logger under its R8 name: O = a formatted debug line.
package b8

import android.util.Log

open class q_2 {
    open fun O(format: String, vararg args: Any?) {
        Log.d("ReLinker", String.format(format, *args))
    }
}
