// Stand-in: kotlin-reflect's classId of a classifier (the real DescriptorUtilsKt.getClassId).
package classids

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object ClassIdResolver {
    @JvmStatic
    fun classIdOf(descriptor: ClassifierDescriptor): ClassId? = DescriptorUtilsKt.getClassId(descriptor)
}
