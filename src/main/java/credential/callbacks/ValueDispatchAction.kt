/*
 * Wraps a callback and a shared reference so that running it passes the reference's current value,
 * read at invocation time, to the callback.
 */
package credential.callbacks

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ValueDispatchAction(
    private val action: (Any?) -> Unit,
    private val holder: Ref.ObjectRef<Any?>,
    private val mode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val value = when (mode) {
            0 -> holder.element
            else -> holder.element
        }
        action(value)
    }
}
