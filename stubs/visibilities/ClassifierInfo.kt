// Stand-in: kotlin-reflect's Java visibility mapping under the name DescriptorLookup uses: a Java
// member's visibility as a descriptor visibility (the real toDescriptorVisibility).
package visibilities

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.load.java.UtilsKt

object ClassifierInfo {
    @JvmStatic
    fun fromModifiers(visibility: Visibility): DescriptorVisibility = UtilsKt.toDescriptorVisibility(visibility)
}
