// Stand-in: kotlin-reflect's computeJvmDescriptor under its R8 name: a function's JVM name and
// parameter descriptor without its return type (the real one; the mask is its default-argument mask).
package kotlin.reflect.jvm.internal.impl.load.kotlin

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

object f_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(function: FunctionDescriptor, mask: Int): String = MethodSignatureMappingKt.computeJvmDescriptor(function, false, true)
}
