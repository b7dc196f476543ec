// Stand-in: kotlin-reflect's JavaAnnotationTargetMapper as the lambdas read it: the Kotlin retention
// of a Java RetentionPolicy name, and the real mapper's Kotlin targets of Java ElementType arguments.
package mapping

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

object TargetMapper {
    @JvmField
    val retentionNames: Map<String, KotlinRetention> = mapOf(
        "RUNTIME" to KotlinRetention.RUNTIME,
        "CLASS" to KotlinRetention.BINARY,
        "SOURCE" to KotlinRetention.SOURCE,
    )

    fun mapTargets(arguments: List<JavaAnnotationArgument>): ConstantValue<*>? =
        JavaAnnotationTargetMapper.INSTANCE.`mapJavaTargetArguments$descriptors_jvm`(arguments)
}
