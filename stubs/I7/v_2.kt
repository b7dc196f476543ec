// Stand-in: Firebase's ComponentContainer under its R8 name: a = the component of a class.
package I7

interface v_2 {
    fun a(type: Class<*>): Any?
}
