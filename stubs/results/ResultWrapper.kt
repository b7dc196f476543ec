// Stand-in: a value a log filter gives, wrapped.
package results

class ResultWrapper(val value: Any?)
