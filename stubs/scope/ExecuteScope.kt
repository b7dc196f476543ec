// Stand-in: a scope that runs a block handed to it (CallbackDispatcher's last kind): dispatch
// runs it with the scope and gives its result (no block: nothing).
package scope

open class ExecuteScope {
    fun dispatch(block: ((Any?) -> Any?)?): Any? = block?.invoke(this)
}
