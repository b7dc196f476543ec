// Stand-in name: kotlin-reflect's PropertyDescriptor (the real one).
package descriptors

typealias Property = kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
