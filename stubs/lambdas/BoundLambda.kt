// Stand-in: kotlin-reflect's merged lambdas bound to one receiver; kind 21 reads JvmBuiltIns'
// settings (once).
package lambdas

import builtins.PlatformBuiltIns

class BoundLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        21 -> (target as PlatformBuiltIns).settings()
        else -> throw IllegalArgumentException("BoundLambda kind $kind is not built")
    }
}
