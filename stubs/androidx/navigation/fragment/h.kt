// Stand-in: an R8-merged LiveData observer class (named after navigation's fragment package) as
// the camera start observes the torch and zoom states with it: kind 1 hands each value to a
// one-argument function.
package androidx.navigation.fragment

import androidx.lifecycle.B_2

class h(private val kind: Int, private val target: Any) : B_2 {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
