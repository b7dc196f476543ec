// Stand-in: Firebase components' ComponentFactory, which builds a component from its container.
package components

fun interface ComponentFactory {
    fun create(container: Container): Any
}
