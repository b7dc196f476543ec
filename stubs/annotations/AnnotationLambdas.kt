// Stand-in: kotlin-reflect's lambda that writes one argument of an annotation's toString:
// "name=value", an array value with its elements.
package annotations

object AnnotationLambdas {
    @JvmField
    val formatEntry: (Map.Entry<*, *>) -> CharSequence = { entry ->
        val value = entry.value
        entry.key.toString() + "=" + (if (value is Array<*>) value.contentToString() else value.toString())
    }
}
