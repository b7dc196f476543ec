// Stand-in name: kotlin-reflect's ClassKind (the real one), as DescriptorLookup names it.
package descriptors

typealias DeclarationKind = kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
