// Stand-in: an R8-merged LiveData observer class under an invented name: kind 1 hands each value
// to a one-argument function.
package app.camera

import androidx.lifecycle.B_2

class ObserverAdapter(private val target: Any, private val kind: Int) : B_2 {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Any?).invoke(value)
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
