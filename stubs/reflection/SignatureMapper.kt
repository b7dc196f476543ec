// Stand-in: kotlin-reflect's RuntimeTypeMapper.mapSignature: the JVM signature of a function
// descriptor (name and descriptor, as the real jar's computeJvmDescriptor writes it).
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt

object SignatureMapper {
    class JvmSignature(private val text: String) {
        fun asText(): String = text
    }

    fun map(descriptor: FunctionDescriptor): JvmSignature = JvmSignature(MethodSignatureMappingKt.computeJvmDescriptor(descriptor, true, true))
}
