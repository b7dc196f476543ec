// Stand-in: a provider callback (javax Provider): get gives its value.
package callbacks

interface Callback {
    fun get(): Any
}
