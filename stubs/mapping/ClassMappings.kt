// Stand-in: kotlin-reflect's Java-to-Kotlin class map as the built-ins customizer reads it: whether a
// Kotlin class is mapped to a Java one (the real JavaToKotlinClassMap.mapKotlinToJava).
package mapping

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.name.FqName

object ClassMappings {
    @JvmField
    val mappedClasses = MappedClasses()

    class MappedClasses {
        fun containsKey(fqName: FqName): Boolean = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(fqName.toUnsafe()) != null
    }
}
