// Stand-in: kotlin-reflect's KMutableProperty2Impl: a var with two receivers.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class MutableReflectProperty2(container: DeclarationContainer, descriptor: PropertyDescriptor) : ReflectProperty2(container, descriptor) {
    override fun toString(): String = "var " + descriptor.name.asString()
}
