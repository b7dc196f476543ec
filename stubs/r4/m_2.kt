// Stand-in: an R8-named callback interface MediaServiceAdapter implements: t = done.
package r4

interface m_2 {
    fun t()
}
