// Stand-in: a holder of a state under an invented name (LambdaDispatcher kind 6 reads it).
package capture

interface StateHolder {
    val state: Any?
}
