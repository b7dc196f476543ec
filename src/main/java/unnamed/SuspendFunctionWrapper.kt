/*
 * Wraps a suspend function in a new lambda that only calls it.
 */
package unnamed

internal fun suspendFunctionWrapper(function: suspend () -> Any?): suspend () -> Any? =
    { function() }
