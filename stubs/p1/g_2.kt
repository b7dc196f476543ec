// Stand-in: Media3's SeiReader consumer under its R8 name: a = an SEI message at a time.
package p1

interface g_2 {
    fun a(l1: Long, q_: q_2)
}
