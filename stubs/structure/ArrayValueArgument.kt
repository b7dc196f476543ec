// Stand-in: kotlin-reflect's array annotation argument read by reflection: its elements.
package structure

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

class ArrayValueArgument(private val values: List<JavaAnnotationArgument>) {
    fun elements(): List<JavaAnnotationArgument> = values
}
