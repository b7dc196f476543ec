// Stand-in name: kotlin-reflect's TypeProjection (a type argument).
package typemarkers

typealias TypeArgumentRef = kotlin.reflect.jvm.internal.impl.types.TypeProjection
