// Stand-in: kotlin-reflect's wrapping of a Java class as its runtime structure (the real
// ReflectJavaClass).
package runtime

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass

object RuntimeWrappers {
    fun wrap(jClass: Class<*>): ReflectJavaClass = ReflectJavaClass(jClass)
}
