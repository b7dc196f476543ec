// Stand-in: Firebase components' ComponentContainer, where a component factory gets the components
// it depends on by their keys.
package components

interface Container {
    fun get(key: ClassKey<*>): Any?
}
