// Stand-in: the owner of decrypted entries under its R8 name: c = all of them, j = the time from
// which entries are passed on (C.TIME_UNSET: all), a = one passed on.
package o2

open class h(@JvmField var j: Long = -9223372036854775807L) {
    @JvmField val c = ArrayList<g_2>()
    val passed = ArrayList<g_2>()

    open fun a(entry: g_2) {
        passed.add(entry)
    }
}
