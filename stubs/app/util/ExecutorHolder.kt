// Stand-in: a library's holder of the executor its receiver's work runs on.
package app.util

class ExecutorHolder(@JvmField val executor: Any?)
