// Stand-in name: kotlin-reflect's RawType (a raw flexible type).
package typing

typealias RawFlexibleType = kotlin.reflect.jvm.internal.impl.types.RawType
