// Stand-in: kotlinx.coroutines' NULL marker, which a state flow's compare-and-set takes for null.
package flowinternal

object NullMarker {
    @JvmField
    val NULL_VALUE = Any()
}
