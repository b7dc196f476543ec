// Stand-in: kotlin-reflect's KMutableProperty0Impl: a var with no receiver.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class MutableReflectProperty0(container: DeclarationContainer, descriptor: PropertyDescriptor) : ReflectProperty0(container, descriptor) {
    override fun toString(): String = "var " + descriptor.name.asString()
}
