// Stand-in: kotlin-reflect's selectMostSpecificInEachOverridableGroup under the name
// DescriptorLookup uses (the real one).
package resolve

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt

object OverridableGroups {
    @JvmStatic
    fun <H> selectMostSpecific(group: Collection<H>, descriptor: (H) -> CallableDescriptor): Collection<H> =
        OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(group, descriptor)
}
