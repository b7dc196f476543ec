// Stand-in: androidx core's TextDirectionHeuristicsCompat under the name app.headers.ValuesBuilder
// reads: its heuristics are ValuesBuilders (algorithm, default direction); defaultHeuristic is the
// left-to-right one.
package app.text

import app.headers.ValuesBuilder

object TextDirections {
    @JvmField
    val defaultHeuristic = ValuesBuilder(null, false)
}
