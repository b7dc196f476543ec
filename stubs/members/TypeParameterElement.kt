// Stand-in name: kotlin-reflect's TypeParameterDescriptor.
package members

typealias TypeParameterElement = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
