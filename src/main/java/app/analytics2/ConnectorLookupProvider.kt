/*
 * A zero-argument function that reads the source's current state on each call, returning only its
 * payload when mode is 0 and the whole state for any other mode.
 */
package app.analytics2

import kotlin.jvm.internal.Lambda

class ConnectorLookupProvider(
    @JvmField val source: StateSource,
    @JvmField val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> source.current().payload
            1 -> source.current()
            else -> source.current()
        }
    }
}
