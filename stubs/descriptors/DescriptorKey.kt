// Stand-in name: kotlin-reflect's Visibility (the real one).
package descriptors

typealias DescriptorKey = kotlin.reflect.jvm.internal.impl.descriptors.Visibility
