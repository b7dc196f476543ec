// Stand-in: an R8-named callback interface MediaServiceAdapter implements: q = done.
package nb

interface t_2 {
    fun q()
}
