// Stand-in: kotlin-reflect's KMutableProperty1Impl: a var with one receiver.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class MutableReflectProperty1(container: DeclarationContainer, descriptor: PropertyDescriptor) : ReflectProperty1(container, descriptor) {
    override fun toString(): String = "var " + descriptor.name.asString()
}
