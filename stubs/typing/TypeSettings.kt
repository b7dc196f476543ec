// Stand-in name: kotlin-reflect's JavaTypeAttributes.
package typing

typealias TypeSettings = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
