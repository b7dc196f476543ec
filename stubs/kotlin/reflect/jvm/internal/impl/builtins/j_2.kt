// Stand-in: kotlin-reflect's StandardNames.FqNames under its R8 name: t is kotlin.annotation.Target,
// v kotlin.annotation.AnnotationRetention.
package kotlin.reflect.jvm.internal.impl.builtins

import kotlin.reflect.jvm.internal.impl.name.FqName

object j_2 {
    @JvmField
    val t: FqName = StandardNames.FqNames.target

    @JvmField
    val v: FqName = StandardNames.FqNames.annotationRetention
}
