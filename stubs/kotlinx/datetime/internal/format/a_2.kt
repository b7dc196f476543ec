// Stand-in: a kotlinx-datetime parser step under its R8 name: fixed values (b) that the parse
// assigns to fields (a, k = the field's setter) of the object it builds (LambdaDispatcher kind 23).
package kotlinx.datetime.internal.format

class a_2(@JvmField val c: List<Assignment>) {
    class Assignment(@JvmField val a: Field, @JvmField val b: Any?)

    fun interface Field {
        fun k(target: Any?, value: Any?)
    }
}
