// Stand-in: Guava's Function (apply) under the name the Media3 pieces implement.
package functions

interface Transform {
    fun apply(value: Any?): Any?
}
