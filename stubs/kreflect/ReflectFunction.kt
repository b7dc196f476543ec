// Stand-in: kotlin-reflect's KFunctionImpl: a function of a container, from its descriptor, and its
// JVM signature.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

open class ReflectFunction(@JvmField val container: DeclarationContainer, @JvmField val descriptor: FunctionDescriptor) {
    val signature: String get() = reflection.SignatureMapper.map(descriptor).asText()

    override fun toString(): String = "fun " + descriptor.name.asString()
}
