// Stand-in name: kotlin-reflect's descriptor utilities (resolve.descriptorUtil): the module a
// descriptor belongs to, from the real getModule.
package descriptorutil

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object BuiltInsProvider {
    @JvmStatic
    fun moduleOf(descriptor: DeclarationDescriptor): ModuleDescriptor = DescriptorUtilsKt.getModule(descriptor)
}
