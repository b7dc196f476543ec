// Stand-in: AndroidX Activity's ActivityResultRegistry under its R8 field names: a = request code
// to key, b = key to request code, c = key to callback, d = keys launched and not yet answered,
// e = key to contract, f = results parked until a callback comes, g = results saved in a bundle.
package androidx.activity.result

import android.os.Bundle

open class ActivityResultRegistry {
    @JvmField val a = HashMap<Int, String>()
    @JvmField val b = HashMap<String, Int>()
    @JvmField val c = HashMap<String, Any?>()
    @JvmField val d = ArrayList<String>()
    @JvmField val e = HashMap<String, Any?>()
    @JvmField val f = LinkedHashMap<String, Any?>()
    @JvmField val g = Bundle()
}
