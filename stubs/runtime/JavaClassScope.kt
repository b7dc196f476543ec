// Stand-in: kotlin-reflect's Java class scope as its lambda reads it: source() = the Java class.
package runtime

class JavaClassScope(private val jClass: Class<*>) {
    fun source(): Class<*> = jClass
}
