// Stand-in name: kotlin-reflect's TypeUsage (the real one).
package usage

typealias TypeUsage = kotlin.reflect.jvm.internal.impl.types.TypeUsage
