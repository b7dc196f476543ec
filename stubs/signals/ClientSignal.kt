// Stands in for the ktor client event its completion handler raises when the client fails
// (library event not identified).
package signals

import io.ktor.events.EventDefinition

object ClientSignal {
    @JvmField
    val failure = EventDefinition<Unit>()
}
