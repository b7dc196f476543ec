// Stand-in: kotlin-reflect's builtIns of a descriptor under the name DescriptorLookup uses (the
// real getBuiltIns).
package resolveutil

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object BuiltInsLookup {
    @JvmStatic
    fun builtIns(descriptor: DeclarationDescriptor): KotlinBuiltIns = DescriptorUtilsKt.getBuiltIns(descriptor)
}
