// Stand-in: an R8-named constant (A_2.a) that StateFlowCollector hands its collector; the collector
// does not read it.
package Xb

object A_2 {
    @JvmField
    val a: Any? = null
}
