// Stand-in: an R8-merged component factory: kind 20 creates the named component through the
// original component's factory (Firebase traces it under the name).
package B

import I7.c_2
import I7.f_2
import I7.v_2

class o_2(private val kind: Int, private val name: String, private val component: c_2<*>) : f_2 {
    override fun z(container: v_2): Any {
        android.os.Trace.beginSection(name)
        try {
            return component.f.z(container)
        } finally {
            android.os.Trace.endSection()
        }
    }
}
