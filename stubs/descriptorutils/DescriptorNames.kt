// Stand-in: kotlin-reflect's fully qualified name of a descriptor (the real
// DescriptorUtils.getFqNameSafe).
package descriptorutils

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

object DescriptorNames {
    @JvmStatic
    fun fqNameOf(descriptor: DeclarationDescriptor): FqName = DescriptorUtils.getFqNameSafe(descriptor)
}
