// Stand-in: kotlin-reflect's KProperty0Impl: a read-only property with no receiver, from its descriptor.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

open class ReflectProperty0(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDescriptor) {
    override fun toString(): String = "val " + descriptor.name.asString()
}
