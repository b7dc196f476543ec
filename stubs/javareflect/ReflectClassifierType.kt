// Stand-in name: kotlin-reflect's JavaClassifierType.
package javareflect

typealias ReflectClassifierType = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
