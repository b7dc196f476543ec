// Stand-in name: kotlin-reflect's KotlinRetention under its R8 name.
package kotlin.reflect.jvm.internal.impl.descriptors.annotations

typealias k_2 = KotlinRetention
