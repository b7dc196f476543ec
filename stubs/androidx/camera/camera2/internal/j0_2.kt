// Stand-in: Camera2's capture session under its R8 name, for its pending requests: a = its lock,
// b = the requests waiting for the session, j = issues them (they join the issued requests).
package androidx.camera.camera2.internal

class j0_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = ArrayList<Any?>()

    val issued = ArrayList<Any?>()

    fun j(requests: List<*>) {
        issued.addAll(requests)
    }
}
