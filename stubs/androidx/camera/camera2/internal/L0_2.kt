// Stand-in: Camera2's capture session under its R8 name: a = its lock, k = the surfaces it holds
// (each released once), u = its closer (c closes it), b = the registry of sessions being created,
// c = the finished session's callback (closes that session).
package androidx.camera.camera2.internal

import sessions.SessionRegistry

class L0_2(@JvmField val b: SessionRegistry) {
    @JvmField
    val a = Any()

    @JvmField
    var k: List<*>? = null

    @JvmField
    val u = Closer()

    fun c(session: L0_2) = session.u.c()

    class Closer {
        var closed = false
            private set

        fun c() {
            closed = true
        }
    }
}
