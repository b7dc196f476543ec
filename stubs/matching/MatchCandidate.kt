// Stand-in: a plugin's candidate for a target: its type name and its own tests of the target.
package matching

import descriptors.TargetDescriptor

interface MatchCandidate {
    val typeName: String?

    fun accepts(target: TargetDescriptor, strict: Boolean): Boolean

    fun supports(target: TargetDescriptor): Boolean
}
