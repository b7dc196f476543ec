// Stand-in: kotlin-reflect's identity lambda that hands selectMostSpecificInEachOverridableGroup
// each function as its own descriptor, under the name DescriptorLookup uses.
package app.melvetor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

object DescriptorHandles {
    @JvmField
    val identity: (CallableDescriptor) -> CallableDescriptor = { it }
}
