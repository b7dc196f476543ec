// Stand-in: AndroidX activity's ActivityResultRegistry under its R8 name: a = request code to key,
// e = key to registered callback, d = keys launched and not answered yet, f = results kept for a
// key with no callback, g = pending results by key.
package androidx.activity.result

abstract class d_2 {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val e = HashMap<String, c_2>()
    @JvmField val d = ArrayList<String>()
    @JvmField val f = HashMap<String, Any?>()
    @JvmField val g = HashMap<String, Any?>()

    /** Registers callback under key for request code; gives the code. */
    fun register(key: String, code: Int, callback: b_2?): Int {
        a[code] = key
        e[key] = c_2(callback)
        return code
    }
}
