// Stand-in: an R8-named interface MediaServiceAdapter implements (library not identified): a =
// a name.
package A7

interface l_2 {
    fun a(): String
}
