// Stand-in name: kotlin-reflect's AnnotationDescriptor under its R8 name.
package kotlin.reflect.jvm.internal.impl.descriptors.annotations

typealias b_2 = AnnotationDescriptor
