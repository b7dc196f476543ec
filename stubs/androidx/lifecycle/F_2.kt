// Stand-in: androidx.lifecycle's ProcessLifecycleOwner under its R8 name: a = started activities,
// b = resumed activities, c = pause sent, d = stop sent, f = the process's lifecycle registry.
package androidx.lifecycle

class F_2 {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = true

    @JvmField
    var d = true

    @JvmField
    val f = LifecycleRegistry()
}
