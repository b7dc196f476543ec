// Stand-in name: kotlin-reflect's NotNullLazyValue under its R8 name, as the lazy member names of an
// enum entry class.
package kotlin.reflect.jvm.internal.impl.storage

typealias o_2 = NotNullLazyValue<Set<kotlin.reflect.jvm.internal.impl.name.Name>>
