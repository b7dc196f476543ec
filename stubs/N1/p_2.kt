// Stand-in: a clock interface under its R8 name (Media3 / Play services Clock): b = elapsed
// real time.
package N1

interface p_2 {
    fun b(): Long
}
