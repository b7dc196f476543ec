// Stand-in: kotlin-reflect's DescriptorEquivalenceForOverrides under the name the descriptor check
// calls: two type parameters are equivalent when they stand at the same index with the same
// name.
package app.resolve

import app.descriptors.TypeParameterInfo

class DescriptorEquivalence private constructor() {
    fun areTypeParametersEquivalent(a: TypeParameterInfo, b: TypeParameterInfo, allowCopies: Boolean, matcher: CallablePairMatcher): Boolean =
        a.index == b.index && a.name == b.name

    companion object {
        @JvmField val INSTANCE = DescriptorEquivalence()
    }
}
