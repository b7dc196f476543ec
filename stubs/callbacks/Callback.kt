// Stand-in: a provider callback (javax Provider): get gives its value; one that adds nothing
// (unnamed.ConfigCallback) gives none.
package callbacks

interface Callback {
    fun get(): Any? = null
}
