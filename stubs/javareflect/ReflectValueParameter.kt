// Stand-in name: kotlin-reflect's JavaValueParameter.
package javareflect

typealias ReflectValueParameter = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
