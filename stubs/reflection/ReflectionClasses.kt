// Stand-in: kotlin-reflect's ClassDescriptor.toJavaClass (internal in the jar: called by reflection),
// the Java class of a class descriptor or null.
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

object ReflectionClasses {
    private val toJavaClass = Class.forName("kotlin.reflect.jvm.internal.UtilKt").getMethod("toJavaClass", ClassDescriptor::class.java)

    @JvmStatic
    fun toJavaClass(descriptor: ClassDescriptor): Class<*>? = toJavaClass.invoke(null, descriptor) as Class<*>?
}
