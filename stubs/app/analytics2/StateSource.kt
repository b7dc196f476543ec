// Stands in for the state holder the connector lookup reads (library not identified): current()
// is its state now, with the payload it carries.
package app.analytics2

interface StateSource {
    fun current(): State

    data class State(val payload: Any?)
}
