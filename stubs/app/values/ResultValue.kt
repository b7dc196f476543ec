// Stand-in: a value handed to a ResultDispatcher for a request code.
package app.values

class ResultValue(@JvmField val value: Any?)
