// Stand-in: kotlin-reflect's TypeParameterResolver under its R8 name e.
package kotlin.reflect.jvm.internal.impl.load.java.lazy

typealias e = TypeParameterResolver
