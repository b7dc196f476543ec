// Stand-in name: resolve.DescriptorUtils (whether a descriptor is a class of a kind), as
// DescriptorLookup names it.
package resolve

typealias DescriptorChecks = DescriptorUtils
