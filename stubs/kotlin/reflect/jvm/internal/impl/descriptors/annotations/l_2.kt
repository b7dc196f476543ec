// Stand-in name: kotlin-reflect's KotlinTarget under its R8 name.
package kotlin.reflect.jvm.internal.impl.descriptors.annotations

typealias l_2 = KotlinTarget
