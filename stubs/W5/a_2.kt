// Stand-in: an R8-named callback interface MediaServiceAdapter implements: c = done.
package W5

interface a_2 {
    fun c()
}
