// Stand-in: Media3's CeaUtil under its R8 name: f / g hand an SEI message with its time to each
// caption output (g: the user-data-registered kind; both kept in order here).
package R1

import p1.q_2

object b_2 {
    @JvmStatic
    fun f(time: Long, data: q_2, outputs: MutableList<Pair<Long, q_2>>) {
        outputs.add(time to data)
    }

    @JvmStatic
    fun g(time: Long, data: q_2, outputs: MutableList<Pair<Long, q_2>>) {
        outputs.add(time to data)
    }
}
