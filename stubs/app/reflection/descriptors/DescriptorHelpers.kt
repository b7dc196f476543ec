// Stand-in: kotlin-reflect's descriptor helpers under the name the merged lambda uses: the class id
// of a classifier (the real DescriptorUtilsKt.getClassId).
package app.reflection.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object DescriptorHelpers {
    @JvmStatic
    fun classIdOf(descriptor: ClassifierDescriptor): ClassId? = DescriptorUtilsKt.getClassId(descriptor)
}
