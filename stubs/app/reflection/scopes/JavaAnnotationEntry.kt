// Stand-in name: kotlin-reflect's LazyJavaAnnotationDescriptor (the real one); isTypeUse is read in
// app/callbacks/ReflectNames.kt.
package app.reflection.scopes

typealias JavaAnnotationEntry = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
