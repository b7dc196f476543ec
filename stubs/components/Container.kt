// Stand-in: Firebase components' ComponentContainer, where a component factory gets the components
// it depends on by their keys.
package components

interface Container {
    fun get(key: ClassKey<*>): Any?

    /** The provider of an unqualified component of a type: it gets the component when asked. */
    fun getProvider(type: Class<*>): () -> Any? = { get(ClassKey(Annotation::class.java, type)) }
}
