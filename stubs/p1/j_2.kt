// Stand-in: androidx.core's Consumer under its R8 name: accept takes a value.
package p1

interface j_2 {
    fun accept(o: Any?)
}
