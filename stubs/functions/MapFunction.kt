// Stand-in: androidx.arch's Function: maps an input to an output.
package functions

fun interface MapFunction {
    fun apply(input: Any?): Any?
}
