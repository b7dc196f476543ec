// Stand-in: something that can be reset.
package inject

interface Dismissable {
    fun reset()
}
