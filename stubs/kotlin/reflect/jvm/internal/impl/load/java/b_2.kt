// Stand-in name: kotlin-reflect's AnnotationQualifierApplicabilityType under its R8 name.
package kotlin.reflect.jvm.internal.impl.load.java

typealias b_2 = AnnotationQualifierApplicabilityType
