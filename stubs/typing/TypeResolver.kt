// Stand-in name: kotlin-reflect's JavaTypeResolver.
package typing

typealias TypeResolver = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
