// Stand-in: kotlin-reflect's TypeAliasDescriptor under the name TaggedWrapper's visitor takes (the real one).
package aliasing

typealias AliasDescriptor = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
