// Stand-in: a plugin's resolver of the other name a target's type goes by.
package matching

import descriptors.TargetDescriptor

object TypeResolver {
    @JvmStatic
    fun alternateType(target: TargetDescriptor): String? = target.alternateTypeName
}
