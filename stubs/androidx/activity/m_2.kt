// Stand-in: ComponentActivity's ActivityResultRegistry under its R8 name: a = dispatchResult
// (the result of a request code goes to its key's callback once, or is kept for the key).
package androidx.activity

import android.content.Intent
import androidx.activity.result.d_2

open class m_2 : d_2() {
    fun a(code: Int, resultCode: Int, data: Intent?): Boolean {
        val key = a[code] ?: return false
        val callback = e[key]?.a
        if (callback != null && d.remove(key)) {
            callback.d(data)
        } else {
            g.remove(key)
            f[key] = data
        }
        return true
    }
}
