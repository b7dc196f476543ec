// Stand-in: Firebase components' ComponentFactory, which builds a component from its container.
package components

// resolveService is the same role under the name the module helper implements (each
// implementer gives one of the two).
interface ComponentFactory {
    fun create(container: Container): Any = resolveService(container) ?: throw IllegalStateException("no component")

    fun resolveService(c: Container): Any? = create(c)
}
