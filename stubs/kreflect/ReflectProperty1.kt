// Stand-in: kotlin-reflect's KProperty1Impl: a read-only property with one receiver, from its descriptor.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

open class ReflectProperty1(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDescriptor) {
    override fun toString(): String = "val " + descriptor.name.asString()
}
