// Stand-in: the getter of a ValueMapping: convert reads a value's index.
package format

fun interface ValueGetter {
    fun convert(value: Any?): Any?
}
