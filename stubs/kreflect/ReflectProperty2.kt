// Stand-in: kotlin-reflect's KProperty2Impl: a read-only property with two receivers, from its descriptor.
package kreflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

open class ReflectProperty2(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDescriptor) {
    override fun toString(): String = "val " + descriptor.name.asString()
}
