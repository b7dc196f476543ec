// Stand-in: kotlin-reflect's KotlinTypeChecker under its R8 name: a = DEFAULT (the real one).
package kotlin.reflect.jvm.internal.impl.types.checker

object e {
    @JvmField
    val a: KotlinTypeChecker = KotlinTypeChecker.DEFAULT
}
